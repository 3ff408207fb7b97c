/*
 * Runs a fixed block of three guest instructions against the processor state. It reads a
 * doubleword from ds offset 0x1EF130 into eax, then reads the doubleword at ds offset 0x1EF138 and
 * subtracts it from eax only to derive flags. A jump helper then picks the next eip from the
 * overflow and sign flags. Intermediate values stay in locals, so cpu fields change only at commit
 * points. On any ProcessorException the finished instructions are committed, eip moves past them,
 * and the exception goes to the processor's handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1529697070 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, including after a fault, which matches getX86Count.
     */
    public int execute(Processor cpu)
    {

        {
            Segment ds = cpu.ds;
            Segment u0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int u1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1EF130);
            try {
                // A fault here means nothing has been committed yet, so the handler path writes no
                // register and leaves eip unchanged (the += 0).
                u1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(u0, u1);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1EF130);
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe);
                return 3;
            }
            
            Segment u2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int u3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int u4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u3, 0x1EF138);
            try {
                u4 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(u2, u4);
            } catch (ProcessorException pe) {
                // A fault on the second load comes after the first instruction has finished, so
                // eax takes the first loaded value and eip moves 5 bytes, the first offset in
                // getPositions.
                u3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(u1);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1EF138);
                cpu.eax = u3;
                cpu.eip += 5;
                cpu.handleProtectedModeException(pe);
                return 3;
            }
            
            u3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(u1);
            u2 = cpu.cs;
            // The fall-through eip is the current eip plus 0x11, which is 17, the whole block
            // length, so a branch not taken resumes just past the block.
            int u6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x11);
            // The branch immediate 0xFFFFFF08 is -248 as a 32-bit int, the same value that appears
            // near the end of getMicrocodes.
            u1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFFFF08);
            int u7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(u3);
            // The difference u8 feeds only the flag helpers and is never stored, so eax keeps the
            // loaded value, as in a compare; u5 is an extra input to the overflow, carry and
            // auxiliary flag helpers.
            int u8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u7, u4);
            int u5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u7);
            boolean ou4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u8, u4, u5);
            boolean ou5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(u8);
            try {
                // Only overflow and sign are computed before the branch because they are its
                // inputs; the other four flags are computed afterward on both paths.
                u6 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(u2, u6, u1, ou4, ou5);
            } catch (ProcessorException pe) {
                boolean ou6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u5, u4);
                boolean ou7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u8);
                boolean ou8 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u8, u4, u5);
                boolean ou3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(u8);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(ou4);
                cpu.setSignFlag(ou5);
                cpu.setZeroFlag(ou3);
                cpu.setAuxiliaryCarryFlag(ou8);
                cpu.setParityFlag(ou7);
                cpu.setCarryFlag(ou6);
                cpu.eax = u3;
                // The compare has finished by this point, so all six flags and eax are committed
                // and eip moves 11 bytes before the handler runs.
                cpu.eip += 11;
                cpu.handleProtectedModeException(pe);
                return 3;
            }
            
            boolean ou6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u5, u4);
            boolean ou7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u8);
            boolean ou8 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u8, u4, u5);
            boolean ou3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(u8);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ou4);
            cpu.setSignFlag(ou5);
            cpu.setZeroFlag(ou3);
            cpu.setAuxiliaryCarryFlag(ou8);
            cpu.setParityFlag(ou7);
            cpu.setCarryFlag(ou6);
            // eip takes the helper's result: either the fall-through value computed above or the
            // branch target.
            cpu.eip = u6;
            cpu.eax = u3;
        }
        return 3;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            14, 229, -3792, 169, 155, 0, 152, 14, 229, -3784, 
            215, 16, 167, 0, 2, 255, -248, 425
        };
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset reached after the instruction that owns the matching
        // microcode: six at 5, eight at 11 and four at 17, which line up with the eip advances on
        // the fault paths.
        return new int[] {
            5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 
            11, 11, 11, 11, 17, 17, 17, 17
        };
    }
}
