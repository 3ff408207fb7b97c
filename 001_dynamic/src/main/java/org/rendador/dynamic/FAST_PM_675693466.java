/*
 * Runs a fixed three-instruction sequence against a Processor in one call. execute recomputes ecx
 * and edx from each other's starting values, subtracts 4 from ebp, advances eip by the block
 * length and then resolves a sign-flag branch with a 32-bit offset of 2222. All results are held
 * in locals and written to the processor only at the end, so if the branch faults, the catch block
 * commits the first two instructions itself. getX86Length and getX86Count report the byte span and
 * instruction count the block covers. getMicrocodes and getPositions describe the same sequence as
 * parallel arrays, and getDisplayString prints them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

public class FAST_PM_675693466 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on both the normal and the fault path, matching getX86Count, so the caller counts
     * three instructions either way.
     */
    public int execute(org.rendador.emulator.processor.Processor processorInstance)
    {
        int result;
        org.rendador.emulator.processor.Segment instr_seg;
        int ecx;
        int edx;
        int ebp;
        int reg1;
        int reg0;

        int old_ecx = processorInstance.ecx;
        int old_edx = processorInstance.edx;
        ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE1_CX_ecx_reg1(old_ecx, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(old_edx));
        edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(old_edx, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(old_ecx));

        // ebp is reduced by the immediate 4; for ebp = 0x1000 the stored result is 0x0FFC. reg0
        // keeps the value before the subtraction because the carry, auxiliary and overflow helpers
        // below take both operands.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processorInstance.ebp);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int reg0_result_reg_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_result_reg_0);
        instr_seg = processorInstance.cs;
        // The fall-through address is eip plus 12, the length returned by getX86Length, and the
        // branch works from that address.
        result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processorInstance.eip, 12);
        int jump_offset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2222);
        // Only the sign flag is computed before the branch because the conditional jump consumes
        // it; the other five flags wait until the branch has returned or faulted.
        boolean sf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        try {
            result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(instr_seg, result, jump_offset, sf_result_32);
        }
        catch (org.rendador.emulator.processor.ProcessorException e) {
            // commit the state of the instructions before the jump, then let the processor handle the fault
            int catch_ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE1_CX_ecx_reg1(old_ecx, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(old_edx));
            int catch_edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(old_edx, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(old_ecx));
            int catch_ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_result_reg_0);

            // The remaining flags are rebuilt from the same operands as on the normal path, so the
            // flags committed before the fault match what a successful run would leave.
            int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
            boolean af_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
            boolean zf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
            boolean of_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
            processorInstance.setOverflowFlag(of_result_32);
            processorInstance.setSignFlag(sf_result_32);
            processorInstance.setZeroFlag(zf_result_32);
            processorInstance.setAuxiliaryCarryFlag(af_result_32);
            processorInstance.setParityFlag(pf_result_32);
            processorInstance.setCarryFlag(cf_result_32);

            processorInstance.ebp = catch_ebp;
            processorInstance.edx = catch_edx;
            processorInstance.ecx = catch_ecx;
            // eip moves 6 bytes forward, the middle offset in getPositions, instead of taking
            // result, so the handler sees eip at the branch rather than past it.
            processorInstance.eip += 6;
            processorInstance.handleProtectedModeException(e);
            return 3;
        }

        // Normal path: reg2 is derived from the original ebp value and passed with reg1 to the
        // carry, auxiliary and overflow helpers; all six flags are written before the registers.
        int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        boolean af_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
        boolean zf_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_result_reg_0);
        boolean of_result_32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_result_reg_0, reg1, reg2);
        processorInstance.setOverflowFlag(of_result_32);
        processorInstance.setSignFlag(sf_result_32);
        processorInstance.setZeroFlag(zf_result_32);
        processorInstance.setAuxiliaryCarryFlag(af_result_32);
        processorInstance.setParityFlag(pf_result_32);
        processorInstance.setCarryFlag(cf_result_32);

        // result holds either the fall-through address or the branch target, depending on the sign
        // flag.
        processorInstance.eip = result;
        processorInstance.ebp = ebp;
        processorInstance.edx = edx;
        processorInstance.ecx = ecx;
        return 3;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs by index with getPositions; 2222 is the same branch displacement that
        // execute passes to the jump.
        int[] codes =  {30, 108, 42, 280, 241, 168, 4, 16, 257, 167, 2, 255, 2222, 422};
        return codes;
    }

    public int[] getPositions()
    {
        // Each microcode index maps to one of the offsets 3, 6 or 12, one group per instruction;
        // 12 equals getX86Length and 6 is the advance the catch path in execute applies to eip.
        int[] codes = {3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12};
        return codes;
    }

    public String getDisplayString()
    {
        // Produces toString on the first line and then one index-colon-code line per microcode,
        // for example 12: 2222.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
