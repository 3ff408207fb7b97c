/*
 * Runs six guest instructions, 15 bytes in all, as one protected-mode block. Each step calls a
 * ProtectedModeUCodeStaticMethods helper and keeps its result in a local, and cpu registers, flags
 * and eip are written only after the last step. DS and ECX are read once at entry and reused by
 * every memory access. getPositions and getMicrocodes are parallel 33-entry arrays. Their distinct
 * position values 2, 5, 8, 10, 13 and 15 match the eip offsets used by the catch blocks and
 * getX86Length, giving the six boundaries that getX86Count reports. Each step that can throw
 * ProcessorException has its own catch, which commits only the effects of instructions already
 * finished, moves eip and hands the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_51561041
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_51561041()
    {
        super();
    }

    public int[] getPositions() {
        // Has one entry per microcode in getMicrocodes, so both arrays must stay 33 long. Runs of
        // equal values group microcodes of the same instruction; for example, the first five
        // entries share the value 2.
        return new int[] {2,2,2,2,2,5,5,5,5,5,5,5,8,8,8,8,8,8,8,10,10,10,10,10,13,13,13,13,13,15,15,15,15};
    }

    public int[] getMicrocodes() {
        return new int[] {14,308,169,155,0,152,14,308,3,4,161,0,14,308,3,4,169,155,0,14,307,22,81,0,131,26,1,16,44,2,8,3,23};
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 6;
    }

    public int execute(Processor cpu)
    {
         int eip_temp;

        // Captured once so that every address below uses the same DS and ECX values. No cpu field
        // is changed until the final commit or a rollback.
        Segment ds = cpu.ds;
        int ecx = cpu.ecx;

        Segment temp_seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int temp_addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        int data0;
        try {
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg_0, temp_addr_0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            // ROLLBACK PROCEDURE
            cpu.eip += 0;
            // eip stays at the block start (offset 0) because the first instruction faulted. No
            // register needs restoring, since nothing has been written to cpu yet.
            cpu.handleProtectedModeException(e);

            return 6;
        }

        Segment temp_seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int temp_addr_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_addr_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_addr_2, ecx);
        temp_addr_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr_2, 4);
        // The loaded dword becomes the pending eax value and is then read back as the value to
        // store. The store address is built by the reset, ECX and immediate-4 helpers.
        int reg_temp_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data0);
        int data1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg_temp_3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_seg_1, temp_addr_2, data1);
        } catch (ProcessorException e) {
            // The first instruction had completed, so its eax result is committed. eip then moves
            // to offset 2, the next boundary in getPositions.
            int reg_temp_3_rb2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data0);
            int temp_addr_2_rb1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr_2_rb1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_addr_2_rb1, ecx);
            temp_addr_2_rb1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr_2_rb1, 4);
            // ROLLBACK PROCEDURE
            cpu.eax = reg_temp_3_rb2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);

            return 6;
        }

        Segment temp_seg_6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int temp_addr_7 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_addr_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_addr_7, ecx);
        temp_addr_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr_7, 4);
        int data8;
        try {
            data8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg_6, temp_addr_7);
        } catch (ProcessorException e) {
            // The eax value from the first load is committed here as well, but eip moves to offset
            // 5, because this read belongs to the third instruction.
            int reg_temp_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data0);
            int temp_addr_7_rb3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr_7_rb3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_addr_7_rb3, ecx);
            temp_addr_7_rb3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr_7_rb3, 4);
            // ROLLBACK PROCEDURE
            cpu.eax = reg_temp_5;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);

            return 6;
        }

        Segment temp_seg_9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        int temp_addr_10 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The dword read from the ECX plus 4 address becomes the new pending eax value and is also
        // the address for the byte load.
        int reg_temp_11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data8);
        temp_addr_10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(temp_addr_10, reg_temp_11);
        int data12;
        try {
            data12 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_seg_9, temp_addr_10);
        } catch (ProcessorException e) {
            // The pending eax from the third instruction is committed and eip moves to offset 8.
            // ebx is not written, because the byte load did not complete.
            int temp_addr_10_rb4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr_10_rb4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(temp_addr_10_rb4, reg_temp_11);
            // ROLLBACK PROCEDURE
            cpu.eax = reg_temp_11;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);

            return 6;
        }

        // data14 is the value later committed to cpu.ebx, built from the current ebx and the
        // loaded byte.
        int data14 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, data12);

        Segment temp_seg_15 = cpu.cs;
        // Uses 15, the block's full length, so the jump helper works from the address after the
        // whole block.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int data16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg_temp_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(data14);
        int data20 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Subtracts 1 from the value read back from data14. For example, a value of 1 gives 0, and
        // zflag0 is taken from that result before the jump helper needs it.
        int reg_temp_21 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_temp_17, data20);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
        int jnz_target;
        try {
            jnz_target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(temp_seg_15, eip_temp, data16, zflag0);
        } catch (ProcessorException e) {
            // The subtraction had completed before the jump faulted. All six flags, ebx and eax
            // are therefore committed, and eip moves to offset 13, where the jump begins.
            boolean cf_28 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
            boolean pf_29 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
            int reg_temp_22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_temp_17);
            boolean af_32 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg_temp_21, data20, reg_temp_22);
            boolean sf_31 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
            boolean of_30 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg_temp_21, data20, reg_temp_22);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // ROLLBACK PROCEDURE
            cpu.setOverflowFlag(of_30);
            cpu.setSignFlag(sf_31);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(af_32);
            cpu.setParityFlag(pf_29);
            cpu.setCarryFlag(cf_28);
            cpu.ebx = data14;
            cpu.eax = reg_temp_11;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);

            return 6;
        }
        // Only zflag0 is needed before the jump, so the other five flags are derived after it
        // returns.
        boolean cf_28 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
        boolean pf_29 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
        int reg_temp_22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_temp_17);
        boolean af_32 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg_temp_21, data20, reg_temp_22);
        boolean sf_31 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg_temp_21);
        boolean of_30 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg_temp_21, data20, reg_temp_22);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of_30);
        cpu.setSignFlag(sf_31);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(af_32);
        cpu.setParityFlag(pf_29);
        cpu.setCarryFlag(cf_28);
        // eip takes the jump helper's result rather than a plain advance of 15.
        cpu.eip = jnz_target;
        cpu.ebx = data14;
        cpu.eax = reg_temp_11;

        // Every path returns 6, the same as getX86Count, whether or not a fault occurred.
        return 6;
    }

}
