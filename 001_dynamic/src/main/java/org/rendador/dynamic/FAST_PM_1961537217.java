/*
 * Runs three x86 instructions, 5 bytes in all, as one block. The first is an 8-bit subtract of DL
 * from AL whose result only sets flags. The second folds the carry, parity, auxiliary, zero and
 * sign flags into EAX. The third is a conditional jump on the overflow flag. Values stay in locals
 * until the final commit. The jump is the only call that can throw; its catch path commits the
 * first two instructions, points EIP at the jump and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1961537217 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on both the normal and the exception path.
     */
    public int execute(Processor cpu)
    {
        int t0, t1, t2, t3, address;
        boolean oflag, sflag, zflag, aflag, pflag, cflag;

        // Entry block
        {
            // i0 and i1 both hold EAX after the flag fold and are built from identical inputs. i0
            // serves the normal path and i1 the exception path.
            int i0, i1;

            // Micro-op reg0_nef_LOAD0_AL_eax
            t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);

            // Micro-op reg1_nef_LOAD1_DL_edx
            t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(cpu.edx);

            // Micro-op reg0_nef_SUB_reg0_reg1
            t3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0, t1);

            // Micro-op cflag_nef_SUB_O8_FLAGS_reg0
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(t3);

            // Micro-op pflag_nef_SUB_O8_FLAGS_reg0
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(t3);

            // Micro-op reg2_nef_SUB_reg0
            t2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0);

            // Micro-op aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t3, t1, t2);

            // Micro-op zflag_nef_SUB_O8_FLAGS_reg0
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(t3);

            // Micro-op sflag_nef_SUB_O8_FLAGS_reg0
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(t3);

            // Micro-op eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag
            i0 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(cpu.eax, cflag, pflag, aflag, zflag, sflag);

            // Micro-op cs
            Segment __seg0 = cpu.cs;

            // Micro-op eip_nef_EIP_UPDATE_eip_x86length
            address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);

            // Micro-op reg0_nef_LOAD0_IB_immediate
            t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);

            // Micro-op oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(t3, t1, t2);

            // Micro-op eip_nef_JNO_O8_cs_eip_reg0_oflag
            try {
                // The jump needs only oflag, which is computed just before it; the other five
                // flags were already needed for the fold into EAX. t0 enters holding the immediate
                // 8 and returns as the EIP to commit. address is derived from EIP and the block
                // length 5.
                t0 = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(__seg0, address, t0, oflag);
            } catch (ProcessorException e) {
                // Micro-op eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag
                i1 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(cpu.eax, cflag, pflag, aflag, zflag, sflag);

                // Micro-op setFlags
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);

                // Micro-op commitRegisters
                cpu.eax = i1;

                // Micro-op skipX86Eip
                cpu.eip += 3;

                // Micro-op handleExceptions
                cpu.handleProtectedModeException(e);
                // EIP has moved 3 bytes, past the subtract and the flag fold, so it points at the
                // jump that threw. All six subtract flags and the folded EAX are committed first.
                return 3;
            }

            // Micro-op setFlags
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            // Micro-op commitRegisters
            cpu.eip = t0;
            // EAX is committed after the flags, as on the exception path. EIP takes the jump's
            // result.
            cpu.eax = i0;
        }
        return 3;
    }

    public int getX86Length()
    {
        // Byte length of the three instructions. It equals the last entry of getPositions.
        return 5;
    }

    public int getX86Count()
    {
        // Matches the value execute returns.
        return 3;
    }

    public int[] getMicrocodes()
    {
        // The immediate 8 used in execute appears among the codes.
        return new int[] {34, 126, 16, 44, 173, 2, 8, 8, 398};
    }

    public int[] getPositions()
    {
        // This array runs parallel to getMicrocodes, nine entries each. The offsets 2, 3 and 5 end
        // the three instructions, and 3 is what the exception path adds to EIP.
        return new int[] {2, 2, 2, 2, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        // Produces toString() and then one "index: code" line per microcode, for example "8: 398".
        int[] ucodes = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
