/*
 * Runs a fixed sequence of eight emulated x86 instructions, 28 bytes long, against a
 * protected-mode Processor in one call. It does three dword stores into DS at EAX-relative
 * offsets, dword loads from EAX + 40, ECX and EDI, a subtraction of the EDI-loaded value from the
 * ECX-loaded one, and a conditional jump that uses that subtraction's zero, sign and overflow
 * flags. Register and flag results are held in locals and written to cpu only at the end, or in a
 * catch block when a memory access or the jump throws ProcessorException. There, eip is advanced
 * to the faulting instruction, results of instructions already finished are committed, and
 * handleProtectedModeException runs. The four overrides after execute describe the same block as
 * fixed data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_973383414 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count, which stays 8 on every path, including each of the seven fault paths.
     */
    @Override
    public int execute(Processor cpu)
    {
        int count = 8;
        int address;
        // DS is reread from cpu.ds before every memory access in this method rather than held
        // across steps.
        Segment memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // Effective address is EAX + 40, built by adding EAX to a zero base and then the byte
        // immediate; with EAX = 0x1000 the zero dword lands at DS offset 0x1028.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 40);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(memDS, address, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0));
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 40);
            // A fault on the first instruction leaves eip at the block start, since no earlier
            // result needs committing.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // From here the address chain starts from addr0_nef_MEM_RESET() instead of a literal 0;
        // this one gives EAX + 24.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 24);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(memDS, address, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0));
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 24);
            // Each catch advances eip by the byte offset of the faulting instruction (0, 7, 14,
            // 17, 22, 24 or 26), so the handler sees eip on that instruction.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return count;
        }

        memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 40);
        int r0 = 0;
        try {
            // r0 is the dword just stored at EAX + 40, read back; it reaches cpu.edx only if the
            // next store faults.
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(memDS, address);
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 40);
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 36);
        try {
            // The value written to EAX + 36 is r0 passed through the EDX store and load helpers;
            // on success that EDX value is never committed, because a later step replaces EDX with
            // EDI.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(memDS, address, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0)));
        } catch (ProcessorException e) {
            int edxTemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 36);
            // The load into EDX has already finished when this store faults, so cpu.edx gets r0
            // before the handler runs.
            cpu.edx = edxTemp;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return count;
        }

        memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // ECX alone, with no displacement, gives the address; the loaded dword r1 later becomes
        // EBX.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx);
        int r1 = 0;
        try {
            r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(memDS, address);
        } catch (ProcessorException e) {
            // The EDX-from-EDI step has finished by now, so a fault here commits EDX = EDI but not
            // EBX, which this load would have set.
            int edxTemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx);
            cpu.edx = edxTemp;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return count;
        }

        memDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi);
        int r2 = 0;
        try {
            // The EDI-addressed dword goes into r2, the second operand of the subtraction below;
            // it is read through the reg1 helper rather than reg0.
            r2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(memDS, address);
        } catch (ProcessorException e) {
            int ir = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // A fault here commits both EDX = EDI and EBX = r1, the two register results finished
            // before this load.
            int ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi);
            cpu.ebx = ebxTemp;
            cpu.edx = ir;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Past the last memory read, EDX and EBX are computed into locals; they reach cpu only
        // after the jump target is known, or in the jump's catch.
        int edxTemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r1);
        boolean r3 = false;
        boolean r4 = false;
        boolean r5 = false;
        int r6;
        int r7;
        int r10;
        // r6 is the 32-bit difference of EBX (r7) and r2; zero, sign and overflow are computed
        // first because the jump helper takes them, while carry, parity and auxiliary carry wait
        // until after it.
        r3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxTemp), r2));
        r4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r6);
        // Overflow also takes r10, derived from r7 by reg2_nef_SUB_reg0, which the carry and
        // auxiliary-carry helpers reuse later.
        r5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r6, r2, r10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r7));
        int target = 0;
        try {
            // The helper takes cs, eip advanced by the block length 28, the byte displacement 14
            // and the three flags; its result is assigned to eip unconditionally, so it is the
            // next eip whether or not the jump is taken.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cpu.cs, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 28), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14), r3, r4, r5);

        } catch (ProcessorException e) {
            // A fault in the jump still commits every earlier result, namely all six flags of the
            // subtraction, EBX and EDX, with eip on the jump at offset 26.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            boolean r8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r10, r2);
            boolean r9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r6);
            boolean r11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r6, r2, r10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(r5);
            cpu.setSignFlag(r4);
            cpu.setZeroFlag(r3);
            cpu.setAuxiliaryCarryFlag(r11);
            cpu.setParityFlag(r9);
            cpu.setCarryFlag(r8);
            cpu.ebx = ebxTemp;
            cpu.edx = edx;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // On the success path the remaining three flags are computed only after the jump helper
        // has returned.
        boolean r8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r10, r2);
        boolean r9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r6);
        boolean r11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r6, r2, r10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip and registers are written together only here, so on success no earlier step
        // changes cpu register or flag state.
        cpu.setOverflowFlag(r5);
        cpu.setSignFlag(r4);
        cpu.setZeroFlag(r3);
        cpu.setAuxiliaryCarryFlag(r11);
        cpu.setParityFlag(r9);
        cpu.setCarryFlag(r8);
        // eip is replaced, not incremented, by the target the jump helper returned.
        cpu.eip = target;
        cpu.ebx = ebxTemp;
        cpu.edx = edxTemp;

        return count;
    }

    @Override
    public int getX86Length()
    {
        // Same 28 passed to the EIP update before the jump, and the last value in getPositions.
        return 28;
    }

    @Override
    public int getX86Count()
    {
        // Equal to the count execute returns on every path.
        return 8;
    }

    @Override
    public int[] getMicrocodes()
    {
        // Fixed table of 48 values; getPositions returns an array of the same length.
        int[] ret = new int[48];
        ret[0] = 255;
        ret[1] = 0;
        ret[2] = 14;
        ret[3] = 307;
        ret[4] = 3;
        ret[5] = 40;
        ret[6] = 161;
        ret[7] = 0;
        ret[8] = 255;
        ret[9] = 0;
        ret[10] = 14;
        ret[11] = 307;
        ret[12] = 3;
        ret[13] = 24;
        ret[14] = 161;
        ret[15] = 0;
        ret[16] = 14;
        ret[17] = 307;
        ret[18] = 3;
        ret[19] = 40;
        ret[20] = 169;
        ret[21] = 209;
        ret[22] = 0;
        ret[23] = 220;
        ret[24] = 14;
        ret[25] = 307;
        ret[26] = 3;
        ret[27] = 36;
        ret[28] = 161;
        ret[29] = 0;
        ret[30] = 208;
        ret[31] = 209;
        ret[32] = 14;
        ret[33] = 308;
        ret[34] = 169;
        ret[35] = 200;
        ret[36] = 0;
        ret[37] = 199;
        ret[38] = 14;
        ret[39] = 314;
        ret[40] = 215;
        ret[41] = 16;
        ret[42] = 167;
        ret[43] = 0;
        ret[44] = 2;
        ret[45] = 8;
        ret[46] = 14;
        ret[47] = 156;
        return ret;
    }

    @Override
    public int[] getPositions()
    {
        // Values rise in eight runs ending at 7, 14, 17, 20, 22, 24, 26 and 28, the last equal to
        // getX86Length; the run starts match the eip offsets used by execute's catch blocks, with
        // 20 the only boundary that has no catch.
        int[] ret = new int[48];
        ret[0] = 7;
        ret[1] = 7;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 14;
        ret[9] = 14;
        ret[10] = 14;
        ret[11] = 14;
        ret[12] = 14;
        ret[13] = 14;
        ret[14] = 14;
        ret[15] = 14;
        ret[16] = 17;
        ret[17] = 17;
        ret[18] = 17;
        ret[19] = 17;
        ret[20] = 17;
        ret[21] = 17;
        ret[22] = 17;
        ret[23] = 20;
        ret[24] = 20;
        ret[25] = 20;
        ret[26] = 20;
        ret[27] = 20;
        ret[28] = 20;
        ret[29] = 20;
        ret[30] = 22;
        ret[31] = 22;
        ret[32] = 24;
        ret[33] = 24;
        ret[34] = 24;
        ret[35] = 24;
        ret[36] = 24;
        ret[37] = 26;
        ret[38] = 26;
        ret[39] = 26;
        ret[40] = 26;
        ret[41] = 26;
        ret[42] = 26;
        ret[43] = 26;
        ret[44] = 28;
        ret[45] = 28;
        ret[46] = 28;
        ret[47] = 28;
        return ret;
    }

}
