/*
 * Runs a fixed, precompiled block of five guest instructions on a Processor in protected mode. It
 * loads a 16-bit word from DS at an immediate address, pops a 32-bit value from the stack,
 * sign-extends the word into EBP and subtracts 0x13 from it. It then branches on the sign of the
 * difference. Each step that can raise ProcessorException is wrapped in its own try: its handler
 * commits the results of the steps already completed, moves eip to the faulting step and hands the
 * exception to handleProtectedModeException. The accessor methods describe the same block as
 * parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1607816984 extends ProtectedModeTemplateBlock
{

    /**
     * Computes every result into locals first and writes registers and flags to the processor only
     * on the success path or inside a fault handler. A fault therefore never leaves a half-written
     * state. Every path returns 5.
     */
    public int execute(Processor processor)
    {
        Segment s_cs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.
                ds);
        int a_cs_value = ProtectedModeUCodeStaticMethods.
                addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd6aa);
        int r_ax_value;
        // This memory read is the first step that can fault, so its handler adds 0 to eip and
        // commits nothing.
        try { r_ax_value = ProtectedModeUCodeStaticMethods.
                                  reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s_cs, a_cs_value); } 
        catch (ProcessorException e) {  ProtectedModeUCodeStaticMethods.
                                                            addr0_nef_ADDR_ID_addr0_immediate
                                                            (0, 0x1cd6aa);
                                                    processor.eip += 0;
                                                    processor.
                                                            handleProtectedModeException(e);
                                                    return 5; }
        Segment s_ss = processor.ss;
        int r_esp_value = processor.esp;
        int r_ax_value1;
        try { r_ax_value1 = ProtectedModeUCodeStaticMethods.
                                   reg0_hef_POP_O32_A32_ss_esp(s_ss, r_esp_value); } catch (ProcessorException e) {
            int r_eax_fault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                                      (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi
                                      (processor.edi));
            int r_ebp_fault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0
                                      (ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0
                                      (r_ax_value));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = r_ebp_fault;
            processor.eax = r_eax_fault;
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return 5; }
        // register results are only written back once the whole block has run
        int r_eax_out = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                                (r_ax_value1);
        // The new ESP is computed by a second call with the same SS and original ESP, separate
        // from the call that produced the popped value.
        int r_esp_out = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1
                                (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp
                                (s_ss, r_esp_value));
        // The sign-extended word is stored into EBP and read back, and that value is the minuend
        // of the subtraction.
        int r_bp_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp
                                     (ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0
                                     (ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0
                                      (r_ax_value)));
        int r_count_value = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate
                                (0x13);
        // Worked example: a loaded word of 0x0020 gives 32 - 19 = 13, a non-negative result with
        // the sign clear. A word of 0x8000 sign-extends to 0xFFFF8000 and gives 0xFFFF7FED, which
        // is negative with the sign set.
        int r_diff_value1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1
                                    (r_bp_value, r_count_value);
        int r_ebp_out = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r_diff_value1);
        Segment s_eip = processor.cs;
        // The fall-through address is eip advanced past all 19 bytes of the block, which is the
        // address used when the branch is not taken.
        int r_eip_x86 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length
                        (processor.eip, 0x13);		/* X86 Length:19 */
        int r_nextip_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate
                                     (0x3052);
        // Only the sign flag is computed before the branch, because the conditional jump needs it.
        // The other flags are derived afterwards.
        boolean s_diff_flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0
                                      (r_diff_value1);
        int r_new_eip;
        // Per the method name, the branch uses 0x3052 when the sign flag is clear and the
        // fall-through eip otherwise. The call can also fault, for example on a check against CS.
        try { r_new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag
                            (s_eip, r_eip_x86, r_nextip_value, s_diff_flag); } catch (ProcessorException e) {
            int r_eax_fault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                                      (r_ax_value1);
            int r_esp_fault = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1
                                      (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp
                                      (s_ss, r_esp_value));
            int r_ebp_fault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0
                                      (r_diff_value1);
            // The jump fault comes after the subtraction, so this handler recomputes and commits
            // all six flags and the new EBP, ESP and EAX, then adds 13 to eip.
            int r_sub_fault = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r_bp_value);
            boolean c_fault = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
                                      (r_sub_fault, r_count_value);
            boolean p_fault = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0
                                      (r_diff_value1);
            boolean a_fault = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                                      (r_diff_value1, r_count_value, r_sub_fault);
            boolean z_fault = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0
                                      (r_diff_value1);
            boolean o_fault = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                                      (r_diff_value1, r_count_value, r_sub_fault);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(o_fault);
            processor.setSignFlag(s_diff_flag);
            processor.setZeroFlag(z_fault);
            processor.setAuxiliaryCarryFlag(a_fault);
            processor.setParityFlag(p_fault);
            processor.setCarryFlag(c_fault);
            processor.ebp = r_ebp_fault;
            processor.esp = r_esp_fault;
            processor.eax = r_eax_fault;
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return 5; }
        // Recovers the minuend from r_bp_value so that carry, auxiliary and overflow can be
        // derived from both operands as well as the difference.
        int r_sub_value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r_bp_value);
        boolean c_diff_flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
                                      (r_sub_value, r_count_value);
        boolean p_diff_flag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0
                                      (r_diff_value1);
        boolean a_diff_flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                                      (r_diff_value1, r_count_value, r_sub_value);
        boolean z_diff_flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0
                                      (r_diff_value1);
        boolean o_diff_flag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                                      (r_diff_value1, r_count_value, r_sub_value);
        // Resets the address state before the final write-back, as each fault handler also does.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(o_diff_flag);
        processor.setSignFlag(s_diff_flag);
        processor.setZeroFlag(z_diff_flag);
        processor.setAuxiliaryCarryFlag(a_diff_flag);
        processor.setParityFlag(p_diff_flag);
        processor.setCarryFlag(c_diff_flag);
        // Only here is eip replaced outright rather than incremented, because the branch result is
        // an absolute value.
        processor.eip = r_new_eip;
        processor.ebp = r_ebp_out;
        processor.esp = r_esp_out;
        processor.eax = r_eax_out;
        // Matches getX86Count, the number of guest instructions this block covers.
        return 5;
    }

    public int getX86Length()
    {
        return 19;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Each entry of this table is paired by index with an entry of getPositions. Immediate
     * operands such as 0x1cd6aa and 0x3052 appear inline among the codes.
     */
    public int[] getMicrocodes()
    {
        return (new int[] {
                14, 229, 0x1cd6aa, 9, 530, 257, 0, 208, 155, 516, 155, 10, 241, 168, 19, 16, 
                257, 167, 2, 255, 0x3052, 422
            });
    }

    /**
     * Runs parallel to getMicrocodes, with 22 entries each. The values never decrease, the fault
     * offsets 9 and 13 appear among them, and the final value 19 equals getX86Length.
     */
    public int[] getPositions()
    {
        return (new int[] {
                7, 7, 7, 7, 7, 7, 7, 9, 9, 10, 10, 10, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19
            });
    }

    /**
     * Produces toString() followed by one "index: code" line per microcode, which is useful for
     * checking the table against the positions array.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int ucodes[] = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
