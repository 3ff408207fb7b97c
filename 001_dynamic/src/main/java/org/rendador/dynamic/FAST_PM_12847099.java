/*
 * Runs a fixed sequence of four guest x86 instructions in protected mode as one unit. All results
 * are held in locals and written to the Processor only at the end. execute reads the registers it
 * needs, computes each result through ProtectedModeUCodeStaticMethods, and then commits the
 * registers, flags and eip together. Two steps can throw ProcessorException, the stack pop and the
 * branch. Each catch commits only the instructions that finished before the fault, points eip at
 * the faulting instruction and passes the exception to handleProtectedModeException. The other
 * methods describe the same block: its byte length, its instruction count, and its microcodes with
 * their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_12847099 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // Set to 4, the count that getX86Count reports. No path changes it, so a faulting run
        // returns the same value.
        int ret = 4;
        Segment ss = processor.ss;
        int esp = processor.esp;
        int popped;
        // The pop runs before any register is written, so a fault here needs only the first
        // instruction's effects rebuilt in the catch.
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // commit the first instruction (OR AH, imm8) before handling the fault
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            // The OR flags are stored only on this path. On the normal path the later subtraction
            // sets these same flags again, so the OR flags are never written there.
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = newEax;
            // The first instruction is 3 bytes long, so eip ends up at the start of the pop that
            // faulted.
            processor.eip = processor.eip + 3;
            processor.handleProtectedModeException(e);
            return ret;
        }
        int eax = processor.eax;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
        // The popped value read before the try becomes the new ecx.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // Worked example: ebp 100 minus 20 gives a difference of 80. That is non-negative, so
        // sflag below is false.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = processor.cs;
        // The block's byte lengths are 3, 1, 3 and 6, for 13 in total. nextEip is therefore the
        // address just past the block, matching the last entry of getPositions.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 13);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(30843);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        // The branch takes cs, nextEip, offset and sflag, and is the only step after the pop that
        // can throw.
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, offset, sflag);
        } catch (ProcessorException e) {
            // commit the first three instructions before handling the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The subtraction's flags are rebuilt from the original ebp, the immediate and the
            // difference, exactly as on the normal path.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = faultEbp;
            processor.esp = faultEsp;
            processor.ecx = faultEcx;
            processor.eax = faultEax;
            // Advancing 3 + 1 + 3 bytes puts eip at the branch, the one instruction not committed.
            processor.eip = processor.eip + 7;
            processor.handleProtectedModeException(e);
            return ret;
        }
        // These flags are computed only after the branch has succeeded, because every later step
        // is a plain store and nothing after this point can throw.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip comes from the branch result rather than a fixed advance, so the block may continue
        // either at nextEip or elsewhere.
        processor.eip = newEip;
        processor.ebp = newEbp;
        processor.esp = newEsp;
        processor.ecx = newEcx;
        processor.eax = newEax;
        return ret;
    }
    public int getX86Length()
    {
        // Equals the last entry of getPositions and the length passed to the eip update.
        return 13;
    }
    public int getX86Count()
    {
        return 4;
    }
    public int[] getMicrocodes()
    {
        // Has 19 entries, one for each entry of getPositions at the same index.
        return new int[] {46,26,68,84,60,39,516,205,10,241,168,20,16,257,167,2,255,30843,422};
    }
    public int[] getPositions()
    {
        // Each value is the byte offset just past the instruction its microcode belongs to: 3, 4,
        // 7 and 13 for the four instructions in turn.
        return new int[] {3,3,3,3,3,3,4,4,4,7,7,7,7,7,7,13,13,13,13};
    }
    public String getDisplayString()
    {
        // Puts the block's toString on the first line, then one line per microcode with its index,
        // such as "0: 46".
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int count = 0;
        for (int micro: getMicrocodes())
            buffer.append(count++).append(": ").append(micro).append('\n');
        return buffer.toString();
    }
}
