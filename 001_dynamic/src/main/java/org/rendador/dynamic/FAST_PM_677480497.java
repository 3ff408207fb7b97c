/*
 * Runs a three-instruction block in one execute call. A byte at the fixed DS offset 2678964 is
 * read, incremented and written back, ebp is reduced by 4, and a sign-flag branch with an 8-bit
 * offset of -11 picks the next eip. The memory write happens at once inside its own try block.
 * ebp, eip and the flags stay in locals until the branch resolves, then are committed on the
 * normal path or in the branch's catch block. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same sequence, and getDisplayString prints the microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

public class FAST_PM_677480497 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 from every exit, including both fault paths, matching getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor processorInstance)
    {
        int result;
        int catch_result;
        org.rendador.emulator.processor.Segment instr_seg;
        int ebp;
        int reg2;
        int reg1;
        int reg0;

        org.rendador.emulator.processor.Segment seg_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processorInstance.ds);
        int addr_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678964);
        try {
            // Load, increment and store are nested so the new byte goes straight back to the same
            // seg_0 and addr_0; a fault in the load or the store reaches the catch below before
            // any register or flag has been touched.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg_0, addr_0, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_0, addr_0)));
        }
        catch (org.rendador.emulator.processor.ProcessorException e) {
            // The offset of 0 leaves eip at the block start because the fault belongs to the first
            // instruction, and nothing else is committed before the handler runs.
            result = processorInstance.eip;
            result += 0;
            processorInstance.eip = result;
            processorInstance.handleProtectedModeException(e);
            return 3;
        }

        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processorInstance.ebp);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // Subtracts 4 from ebp: for ebp = 0x2000 the new value is 0x1FFC. reg0 keeps the original
        // so the deferred flag helpers can use both operands.
        int reg0_result_reg_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_result_reg_0);
        instr_seg = processorInstance.cs;
        // The fall-through address is eip plus 11, the value getX86Length returns.
        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processorInstance.eip, 11);
        int jump_offset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-11);
        boolean sf_result_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        try {
            result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O8_cs_eip_reg0_sflag(instr_seg, result, jump_offset, sf_result_8);
        }
        catch (org.rendador.emulator.processor.ProcessorException e) {
            // commit the state of the instructions before the jump, then let the processor handle the fault
            catch_result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_result_reg_0);

            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
            boolean af_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
            boolean zf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
            boolean of_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
            // addr0_nef_MEM_RESET runs here and on the normal path, but not in the catch of the
            // memory access.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processorInstance.setOverflowFlag(of_result_32);
            processorInstance.setSignFlag(sf_result_8);
            processorInstance.setZeroFlag(zf_result_32);
            processorInstance.setAuxiliaryCarryFlag(af_result_32);
            processorInstance.setParityFlag(pf_result_32);
            processorInstance.setCarryFlag(cf_result_32);

            processorInstance.ebp = catch_result;
            processorInstance.eip += 9;
            processorInstance.handleProtectedModeException(e);
            return 3;
        }

        // All six flags written below come from the ebp subtraction; none is taken from the byte
        // increment.
        reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        boolean af_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
        boolean zf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        boolean of_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processorInstance.setOverflowFlag(of_result_32);
        processorInstance.setSignFlag(sf_result_8);
        processorInstance.setZeroFlag(zf_result_32);
        processorInstance.setAuxiliaryCarryFlag(af_result_32);
        processorInstance.setParityFlag(pf_result_32);
        processorInstance.setCarryFlag(cf_result_32);

        // eip takes the branch result, either the fall-through address or the target, and ebp is
        // committed after it.
        processorInstance.eip = result;
        processorInstance.ebp = ebp;
        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Pairs by index with getPositions; 2678964 and -11 are the same address and branch offset
        // that execute uses as immediates.
        int[] codes =  {14, 229, 2678964, 22, 54, 66, 151, 0, 241, 168, 4, 16, 257, 167, 2, 8, -11, 201};
        return codes;
    }

    public int[] getPositions()
    {
        // The offsets 6, 9 and 11 form one group per instruction; 11 equals getX86Length and 9 is
        // the advance the branch catch applies to eip.
        int[] codes = {6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
        return codes;
    }

    public String getDisplayString()
    {
        // Prints toString and then one index-colon-code line per microcode, for example 16: -11
        // for the branch offset.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
