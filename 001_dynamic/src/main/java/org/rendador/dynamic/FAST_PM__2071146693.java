/*
 * Runs a fixed five-instruction x86 sequence in protected mode directly against a Processor,
 * spanning 14 bytes of guest code. execute computes every result into locals first and writes
 * registers, flags and eip only at the end, so a ProcessorException from a pop or the conditional
 * jump leaves the Processor unchanged until the matching catch block writes the partial state. The
 * getters report the sequence's byte length, its instruction count and two parallel 19-entry
 * tables used by getDisplayString.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2071146693 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the number of x86 instructions retired, 5 on every path, including the two exception
     * paths.
     */
    public int execute(Processor processor)
    {
        int x86Count = 5;

        // Snapshot ss and esp so the pop reads from the stack as it was on entry; processor.esp
        // itself is not touched until the commit at the end.
        Segment tempss0 = processor.ss;
        int tempesp0 = processor.esp;
        int temp0 = 0;
        try {
            temp0 = reg0_hef_POP_O32_A32_ss_esp(tempss0, tempesp0);
        } catch (ProcessorException e) {
            // The first pop faulted, so only the effects before it are written: esi gets ebx, and
            // the flags come from a 16-bit decrement of SI, recomputed separately for each flag.
            int temp_esi$0 = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(processor.ebx));
            boolean tempf_p$0 = pflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_SI_esi(processor.esi)));
            boolean tempf_a$0 = aflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_SI_esi(processor.esi)));
            boolean tempf_z$0 = zflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_SI_esi(processor.esi)));
            boolean tempf_s$0 = sflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_SI_esi(processor.esi)));
            boolean tempf_o$0 = oflag_nef_DEC_O16_FLAGS_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_SI_esi(processor.esi)));
            processor.setOverflowFlag(tempf_o$0);
            processor.setSignFlag(tempf_s$0);
            processor.setZeroFlag(tempf_z$0);
            processor.setAuxiliaryCarryFlag(tempf_a$0);
            processor.setParityFlag(tempf_p$0);
            processor.esi = temp_esi$0;
            // Move eip 4 bytes forward, the offset of the faulting pop, so the exception handler
            // sees the address of the instruction that raised it.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The stack is re-read with the unchanged entry esp, because nothing has been written back
        // yet.
        Segment tempss1 = processor.ss;
        int tempesp1 = processor.esp;
        int temp1 = reg1_nef_POP_O32_A32_ss_esp(tempss1, tempesp1);
        // The second popped value becomes the new esp, kept in a local until the commit.
        int temp_esp$1 = esp_nef_STORE1_ESP_reg1(temp1);
        // New ebp is the entry ebp minus 17; the flag calculations below reread processor.ebp,
        // which still holds the entry value because this result is committed last.
        int temp_ebp$0 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
        int temp_esi$1 = esi_nef_STORE0_ESI_reg0(temp0);
        Segment tempcs0 = processor.cs;
        // Add the full 14-byte block length to eip, giving the fall-through address for the jump.
        int tempeip0 = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 14);
        // The immediate 6904 is passed to the jump as its operand in reg0.
        int temp2 = reg0_nef_LOAD0_ID_immediate(6904);
        // The jump's condition is the sign of ebp - 17, computed now, before any flag is written
        // to the processor.
        boolean temps$0 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
        int temp_eip$0 = 0;
        try {
            // Returns either the branch target or the fall-through eip; it can throw, so its
            // result is only stored after the try.
            temp_eip$0 = eip_nef_JNS_O32_cs_eip_reg0_sflag(tempcs0, tempeip0, temp2, temps$0);
        } catch (ProcessorException e) {
            Segment tempss2 = processor.ss;
            int tempesp2 = processor.esp;
            // If the jump faulted, the pops and the ebp subtraction are redone here so their
            // results can be committed before the exception is handled.
            int temp3 = reg1_nef_POP_O32_A32_ss_esp(tempss2, tempesp2);
            int temp_esp$2 = esp_nef_STORE1_ESP_reg1(temp3);
            int temp_ebp$1 = ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
            int temp_esi$3 = esi_nef_STORE0_ESI_reg0(temp0);
            boolean tempf_c$0 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)), reg1_nef_LOAD1_ID_immediate(17));
            boolean tempf_p$1 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
            boolean tempf_a$1 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)), reg1_nef_LOAD1_ID_immediate(17), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            boolean tempf_z$1 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
            boolean tempf_s$2 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
            boolean tempf_o$1 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)), reg1_nef_LOAD1_ID_immediate(17), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
            processor.setOverflowFlag(tempf_o$1);
            processor.setSignFlag(tempf_s$2);
            processor.setZeroFlag(tempf_z$1);
            processor.setAuxiliaryCarryFlag(tempf_a$1);
            processor.setParityFlag(tempf_p$1);
            processor.setCarryFlag(tempf_c$0);
            processor.esi = temp_esi$3;
            processor.ebp = temp_ebp$1;
            processor.esp = temp_esp$2;
            // eip moves 8 bytes forward, the offset of the jump, so the handler sees the jump's
            // address.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // On success, all six arithmetic flags come from the same ebp - 17 subtraction, using the
        // entry ebp.
        boolean tempf_c$2 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)), reg1_nef_LOAD1_ID_immediate(17));
        boolean tempf_p$2 = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
        boolean tempf_a$2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)), reg1_nef_LOAD1_ID_immediate(17), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
        boolean tempf_z$2 = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
        boolean tempf_s$3 = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)));
        boolean tempf_o$2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(processor.ebp), reg1_nef_LOAD1_ID_immediate(17)), reg1_nef_LOAD1_ID_immediate(17), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp(processor.ebp)));
        processor.setOverflowFlag(tempf_o$2);
        processor.setSignFlag(tempf_s$3);
        processor.setZeroFlag(tempf_z$2);
        processor.setAuxiliaryCarryFlag(tempf_a$2);
        processor.setParityFlag(tempf_p$2);
        processor.setCarryFlag(tempf_c$2);
        // All registers are written last, so any exception above leaves eip, esi, ebp and esp with
        // their entry values.
        processor.eip = temp_eip$0;
        processor.esi = temp_esi$1;
        processor.ebp = temp_ebp$0;
        processor.esp = temp_esp$1;
        return x86Count;
    }

    /**
     * Matches the 14 added to eip before the jump.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Matches the x86Count returned by execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * The entries line up one-to-one with getPositions by index; both arrays have 19 entries.
     */
    public int[] getMicrocodes() {
        int[] result = new int[19];
        result[0] = 48; result[1] = 77; result[2] = 40; result[3] = 78; result[4] = 199; result[5] = 207; result[6] = 516; result[7] = 207; result[8] = 10; result[9] = 241; result[10] = 168; result[11] = 17; result[12] = 16; result[13] = 257; result[14] = 167; result[15] = 2; result[16] = 255; result[17] = 6904; result[18] = 422; return result;
    }

    /**
     * Each entry is a byte offset within the 14-byte block for the same index in getMicrocodes; 4
     * and 8 are the offsets execute uses on its two exception paths.
     */
    public int[] getPositions() {
        int[] result = new int[19];
        result[0] = 2; result[1] = 2; result[2] = 2; result[3] = 2; result[4] = 4; result[5] = 4; result[6] = 5; result[7] = 5; result[8] = 5; result[9] = 8; result[10] = 8; result[11] = 8; result[12] = 8; result[13] = 8; result[14] = 8; result[15] = 14; result[16] = 14; result[17] = 14; result[18] = 14; return result;
    }

    /**
     * Builds one line for the block's own toString, then one "index: value" line for each
     * microcode entry.
     */
    public java.lang.String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(this).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
