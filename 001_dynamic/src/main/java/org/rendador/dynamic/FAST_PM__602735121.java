/*
 * Runs a precompiled protected-mode block of three x86 instructions: copy AL into DL, subtract 4
 * from EBP, then jump if not sign. execute computes every new register and flag value in locals
 * first and writes them to the processor only at the end. If the jump step throws a
 * ProcessorException, it commits the first two instructions, moves EIP past them and hands the
 * fault to the processor. The other methods report the block's byte length, instruction count,
 * microcode list, the byte offset each microcode ends at, and a text dump of the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for: mov dl, al; sub ebp, 4; jns
 */
public class FAST_PM__602735121 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // The same count of three is returned on both the normal and the fault path.
        int x86Count = 3;
        // Kept in a local and written to processor.edx only after the jump succeeds, so a fault
        // leaves EDX untouched on this path.
        int edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(processor.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
        int reg0_ebp;
        int reg1_imm;
        int reg0_sub;
        // The loaded EBP and the immediate are kept in reg0_ebp and reg1_imm because the carry,
        // auxiliary and overflow flags need them later. For example, EBP 2 gives reg0_sub -2.
        int ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                reg1_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = processor.cs;
        // Advances EIP by 11, the full block length, so the jump works from the address after the
        // last instruction.
        int cs_old_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                11);
        int reg0_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13806);
        boolean sflag;
        // The sign flag is computed before the jump because it is the jump condition. It is reused
        // when flags are committed on either path.
        boolean jumpFlag = sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        int eip_nef;
        try
        {
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    cs_old_eip, reg0_target, jumpFlag);
        }
        catch (ProcessorException e)
        {
            // Commit the first two instructions before handing off the fault
            int edx_r = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax));
            int ebp_r = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_sub);
            int reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ebp),
                    reg1_imm);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub,
                    reg1_imm, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub,
                    reg1_imm, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = ebp_r;
            processor.edx = edx_r;
            // Five bytes cover the first two instructions (offsets 2 and 5 in getPositions), so
            // EIP points at the jump that faulted.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Flags are derived only after the jump succeeds, then committed together with EIP, EBP
        // and EDX.
        int reg2;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ebp),
                reg1_imm);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub,
                reg1_imm, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub,
                reg1_imm, reg2));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip_nef;
        processor.ebp = ebp_nef;
        processor.edx = edx_nef;
        return x86Count;
    }

        public int getX86Length()
        {
                // Eleven bytes, the same length added to EIP in execute.
                return 11;
        }

        public int getX86Count()
        {
                return 3;
        }

        /**
         * Entries 4 and 10 hold the same immediates, 4 and 13806, that execute loads.
         */
        public int[] getMicrocodes()
        {
                int[] mc = new int[12];
                mc[0] = 34;
                mc[1] = 115;
                mc[2] = 241;
                mc[3] = 168;
                mc[4] = 4;
                mc[5] = 16;
                mc[6] = 257;
                mc[7] = 167;
                mc[8] = 2;
                mc[9] = 255;
                mc[10] = 13806;
                mc[11] = 422;
                return mc;
        }

        /**
         * Maps microcodes to the byte offset where their instruction ends. Indices 0–1 give 2,
         * indices 2–7 give 5 and indices 8–11 give 11.
         */
        public int[] getPositions()
        {
                int[] mcPositions = new int[12];
                for(int i=0; i < 12; i++)
			if (i < 2) mcPositions[i] = 2;
			else if (i < 8) mcPositions[i] = 5;
			else mcPositions[i] = 11;
                return mcPositions;
        }

        /**
         * Produces toString() followed by one line per microcode as index and value, for example
         * "0: 34".
         */
        public String getDisplayString()
        {
                StringBuilder string = new StringBuilder();
                string.append(this.toString());
                string.append('\n');
                int[] microcodes = getMicrocodes();
                for (int i = 0; i < microcodes.length; i++)
                {
                        string.append(i);
                        string.append(": ");
                        string.append(microcodes[i]);
                        string.append('\n');
                }
                return string.toString();
        }
}
