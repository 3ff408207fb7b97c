/*
 * Runs a fixed five-step run of guest code against a Processor in a single call. It reads a word
 * from DS at a fixed immediate offset, pops a 32-bit value off the stack into eax, sets ebp to the
 * sign-extended word minus 15, and then either branches or falls through on the sign of that
 * result. Each intermediate value stays in a local and is written to the Processor only after the
 * last call that can throw. As a result, a ProcessorException at any of the three faulting steps
 * leaves only the state that its handler commits.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1068163893 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1068163893()
    {
    }

    /**
     * Returns 5 on every path, including the fault paths. Each fault path moves eip on by a
     * different amount (0, 9 or 13) before handing the exception to handleProtectedModeException,
     * while the normal path takes eip from the branch helper.
     */
    public int execute(Processor fast_dest)
    {
        int fast_dest_x86count = 5;
        Segment fast_dest_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(fast_dest.ds);
        int fast_dest_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int fast_dest_temp;
        try
        {
            // This is the first call that can fault; since nothing has been committed yet, the
            // handler leaves eip where it is.
            fast_dest_temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(fast_dest_seg, fast_dest_addr);
        }
        catch (ProcessorException fast_dest_pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            fast_dest.eip = fast_dest.eip + 0;
            fast_dest.handleProtectedModeException(fast_dest_pe);
            return fast_dest_x86count;
        }
        Segment fast_dest_ss = fast_dest.ss;
        int fast_dest_esp = fast_dest.esp;
        int fast_dest_temp0;
        try
        {
            // The pop reads from ss:esp but does not move esp itself; the new esp is computed
            // separately below from the same saved esp and stored only at the end.
            fast_dest_temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(fast_dest_ss, fast_dest_esp);
        }
        catch (ProcessorException fast_dest_pe)
        {
            // Commit the instructions completed before the faulting pop
            int fast_dest_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(fast_dest.edi));
            // Because the pop failed, eax takes edi rather than the popped value, and ebp takes
            // the sign-extended word without the minus-15 adjustment; eip moves 9 past the block
            // start.
            int fast_dest_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(fast_dest_temp));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            fast_dest.ebp = fast_dest_ebp;
            fast_dest.eax = fast_dest_eax;
            fast_dest.eip = fast_dest.eip + 9;
            fast_dest.handleProtectedModeException(fast_dest_pe);
            return fast_dest_x86count;
        }
        int fast_dest_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(fast_dest_temp0);
        int fast_dest_newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(fast_dest_ss, fast_dest_esp));
        // Stores the sign-extended word into ebp and reads it straight back, so the subtraction
        // works on the freshly loaded value, never on the Processor's old ebp.
        int fast_dest_ebpLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(fast_dest_temp)));
        int fast_dest_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);
        // With a loaded word of 20 the difference is 5, and with 10 it is -5; this difference
        // becomes the new ebp and feeds every flag below.
        int fast_dest_diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(fast_dest_ebpLoad, fast_dest_imm);
        int fast_dest_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fast_dest_diff);
        Segment fast_dest_cs = fast_dest.cs;
        int fast_dest_nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(fast_dest.eip, 19);
        int fast_dest_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21827);
        // Only the sign flag is computed ahead of the branch, because the branch needs it; the
        // other five flags are computed after the branch call returns.
        boolean fast_dest_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        int fast_dest_eip;
        try
        {
            // Chooses between nextEip (eip plus the block's 19-byte length) and the fixed target
            // according to sflag; in the -5 example sflag is set.
            fast_dest_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(fast_dest_cs, fast_dest_nextEip, fast_dest_target, fast_dest_sflag);
        }
        catch (ProcessorException fast_dest_pe)
        {
            // Commit the instructions completed before the faulting jump
            int fast_dest_eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(fast_dest_temp0);
            int fast_dest_esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(fast_dest_ss, fast_dest_esp));
            int fast_dest_ebp0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fast_dest_diff);
            // The handler rebuilds the pop, the new ebp and all six flags from the saved locals,
            // exactly as the normal path does, but sets eip 13 on instead of using a branch
            // result.
            int fast_dest_sub0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(fast_dest_ebpLoad);
            boolean fast_dest_cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(fast_dest_sub0, fast_dest_imm);
            boolean fast_dest_pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
            boolean fast_dest_aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub0);
            boolean fast_dest_zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
            boolean fast_dest_oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            fast_dest.setOverflowFlag(fast_dest_oflag0);
            fast_dest.setSignFlag(fast_dest_sflag);
            fast_dest.setZeroFlag(fast_dest_zflag0);
            fast_dest.setAuxiliaryCarryFlag(fast_dest_aflag0);
            fast_dest.setParityFlag(fast_dest_pflag0);
            fast_dest.setCarryFlag(fast_dest_cflag0);
            fast_dest.ebp = fast_dest_ebp0;
            fast_dest.esp = fast_dest_esp0;
            fast_dest.eax = fast_dest_eax0;
            fast_dest.eip = fast_dest.eip + 13;
            fast_dest.handleProtectedModeException(fast_dest_pe);
            return fast_dest_x86count;
        }
        // Carry, auxiliary-carry and overflow need the original minuend as well as the difference
        // and the immediate, which is why this extra operand is derived from ebpLoad.
        int fast_dest_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(fast_dest_ebpLoad);
        boolean fast_dest_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(fast_dest_sub, fast_dest_imm);
        boolean fast_dest_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        boolean fast_dest_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub);
        boolean fast_dest_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        boolean fast_dest_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub);
        // Runs after the last memory access and before any register write, on this path and on the
        // branch-fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        fast_dest.setOverflowFlag(fast_dest_oflag);
        fast_dest.setSignFlag(fast_dest_sflag);
        fast_dest.setZeroFlag(fast_dest_zflag);
        fast_dest.setAuxiliaryCarryFlag(fast_dest_aflag);
        fast_dest.setParityFlag(fast_dest_pflag);
        fast_dest.setCarryFlag(fast_dest_cflag);
        // Registers are written only here, after every call that can throw, so on this path the
        // Processor never sees a partly applied block.
        fast_dest.eip = fast_dest_eip;
        fast_dest.ebp = fast_dest_ebp;
        fast_dest.esp = fast_dest_newEsp;
        fast_dest.eax = fast_dest_eax;
        return fast_dest_x86count;
    }

    public int getX86Length()
    {
        // Matches the 19 passed to the eip update and the last entry of getPositions.
        return 19;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Has 22 entries, the same count as getPositions.
        return new int[]{14, 229, 1889962, 9, 530, 257, 0, 208, 155, 516, 155, 10, 241, 168, 15, 16, 257, 167, 2, 255, 21827, 422};
    }

    public int[] getPositions()
    {
        // The values never decrease and end at 19, the block length.
        return new int[]{7, 7, 7, 7, 7, 7, 7, 9, 9, 10, 10, 10, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19};
    }

    public String getDisplayString()
    {
        StringBuilder fast_dest_buffer = new StringBuilder();
        int fast_dest_i = 0;
        int[] fast_dest_ucodes;
        // The header is this object's toString; after it comes one line per micro-op, giving its
        // index and its value.
        fast_dest_buffer.append(this.toString()).append('\n');
        fast_dest_ucodes = getMicrocodes();
        for (fast_dest_i = 0; fast_dest_i < fast_dest_ucodes.length; fast_dest_i++)
        {
            fast_dest_buffer.append(fast_dest_i).append(": ").append(fast_dest_ucodes[fast_dest_i]).append('\n');
        }
        return fast_dest_buffer.toString();
    }

}
