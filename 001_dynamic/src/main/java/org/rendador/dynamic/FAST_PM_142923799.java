/*
 * Executes a five-instruction, 15-byte protected-mode run. It copies the stack pointer into EBP
 * and reads a word from SS at EBP+40 into the low half of EBX. It then compares BX with 113 as a
 * 16-bit subtraction and takes a JC whose target depends on the carry flag. Results stay in locals
 * and reach the Processor only at the final commit or in a fault handler, which stores the
 * registers finished so far, advances EIP to the faulting instruction and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_142923799 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 5;

        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // ebp is derived from the stack pointer here and, like every register below, is written
        // back only on commit.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp));
        // The effective address is EBP plus the byte displacement 40.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), 40);
        int temp0;
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        }
        catch (ProcessorException pe) {
            // The word load faulted, so EBX is rebuilt only from its own BX bits and carries none
            // of the unread data. EBP is committed and EIP moves to offset 6.
            int ebx = cpu.ebx;
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), 40);
            cpu.ebp = ebp;
            cpu.ebx = newEbx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        int ebx = cpu.ebx;
        // The inner stores replay BX from itself, and the outer store then places the loaded word
        // temp0 into BX.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)), temp0);
        Segment cs = cpu.cs;
        // Address just past the 15-byte block, used as the base for the jump offset 11.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        // BX is re-read from the updated EBX so that the compare sees the loaded word.
        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(newEbx);
        int temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(113);

        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0, temp1);
        // Only the carry flag is computed before the jump, because JC needs nothing else. Example:
        // a BX of 100 minus 113 borrows, so CF is set and the branch is taken, while 200 minus 113
        // does not borrow.
        boolean tempCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(result);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs, eip, offset, tempCF);
        }
        catch (ProcessorException pe) {
            // The compare finished before the jump faulted, so all six flags, EBP and EBX are
            // committed and EIP moves to offset 13.
            boolean tempPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
            int temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
            boolean tempAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
            boolean tempZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);
            boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
            boolean tempOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempOF);
            cpu.setSignFlag(tempSF);
            cpu.setZeroFlag(tempZF);
            cpu.setAuxiliaryCarryFlag(tempAF);
            cpu.setParityFlag(tempPF);
            cpu.setCarryFlag(tempCF);
            cpu.ebp = ebp;
            cpu.ebx = newEbx;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // The remaining 16-bit flags are derived only after the jump succeeds.
        boolean tempPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(result);
        int temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
        boolean tempAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
        boolean tempZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(result);
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(result);
        boolean tempOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(result, temp1, temp2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempOF);
        cpu.setSignFlag(tempSF);
        cpu.setZeroFlag(tempZF);
        cpu.setAuxiliaryCarryFlag(tempAF);
        cpu.setParityFlag(tempPF);
        cpu.setCarryFlag(tempCF);
        // EIP becomes the jump target, and EBP and EBX take their new values in the same commit.
        cpu.eip = target;
        cpu.ebp = ebp;
        cpu.ebx = newEbx;
        return x86Count;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Microcode sequence this block was built from, kept as recorded.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                19, 257, 25, 83, 15, 282, 5, 312, 3, 40, 9, 15, 0, 25, 27, 113, 16, 36, 2, 8, 11, 72
        };
    }

    /**
     * One entry per microcode, 22 in all. The positions 4, 6, 10, 13 and 15 mark instruction ends,
     * and 6 and 13 are the EIP offsets the handlers use.
     */
    public int[] getPositions()
    {
        return new int[] {
                4, 4, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 15, 15, 15, 15
        };
    }

    /**
     * Produces toString() followed by one numbered line per microcode, such as "0: 19".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] in = getMicrocodes();
        for (int i = 0; i < in.length; i++)
            sb.append(i).append(": ").append(in[i]).append('\n');

        return sb.toString();
    }

}
