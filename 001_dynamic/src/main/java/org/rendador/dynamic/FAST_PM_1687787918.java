/*
 * Executes AND AH with -7, OR AH with 2, SUB EBP with 4 and a JNS as one protected-mode block.
 * Register and flag results stay in locals until the jump target has been computed, and only then
 * are they stored in cpu. When the jump raises ProcessorException, the catch block commits the
 * same results, moves eip to the JNS and passes the exception to the processor. The microcode and
 * position arrays list the four instructions in the same order.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

//AND AH, -7
//OR AH, 2
//SUB EBP, 4
//JNS

public class FAST_PM_1687787918 extends ProtectedModeTemplateBlock
{
    /**
     * The return value is 4 whether or not the jump faults.
     */
    public int execute(Processor cpu)
    {
        int count = 4;
        int a0 = cpu.eax;
        int r0=reg0_nef_LOAD0_AH_eax(a0);
        int r1=reg1_nef_LOAD1_IB_immediate(-7);
        r0=reg0_nef_AND_reg0_reg1(r0,r1);
        // The OR works on a1 rather than cpu.eax because the AND result exists only in this local.
        int a1 = eax_nef_STORE0_AH_eax_reg0(a0,r0);
        r0=reg0_nef_LOAD0_AH_eax(a1);
        r1=reg1_nef_LOAD1_IB_immediate(2);
        r0=reg0_nef_OR_reg0_reg1(r0,r1);
        a0 = eax_nef_STORE0_AH_eax_reg0(a1,r0);
        r0=reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        r1=reg1_nef_LOAD1_ID_immediate(4);
        // The pre-subtraction EBP stays in r0 for the carry, auxiliary and overflow computations.
        // For example, EBP 10 gives r0_0 6 with the sign clear, so JNS takes the jump.
        int r0_0 = reg0_nef_SUB_reg0_reg1(r0,r1);
        int a2 = ebp_nef_STORE0_EBP_reg0(r0_0);
        // 15 is the total byte length of the block, so eip0 is the fall-through address.
        int eip0=eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,15);
        int offset=reg0_nef_LOAD0_ID_immediate(20830);
        boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(r0_0);
        boolean pFlag;
        try
        {
            // If this throws, no register or flag has yet been stored.
            eip0=eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs,eip0,offset,sign );
            boolean cFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(r0),r1);
            pFlag = pflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            boolean aFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_0,r1,reg2_nef_SUB_reg0(r0));
            boolean zFlag = zflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            // Only the SUB flags are written, because it sets all six of them after the AND and
            // OR.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_0,r1,reg2_nef_SUB_reg0(r0)));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eip=eip0;
            cpu.ebp=a2;
            cpu.eax=a0;
        }
        catch (ProcessorException e)
        {
            // Recomputes the OR result from a1, matching the a0 computed before the try.
            a0 = eax_nef_STORE0_AH_eax_reg0(a1,reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AH_eax(a1),reg1_nef_LOAD1_IB_immediate(2)));
            cpu.ebp=ebp_nef_STORE0_EBP_reg0(r0_0);
            boolean cFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(r0),r1);
            pFlag = pflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            boolean aFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_0,r1,reg2_nef_SUB_reg0(r0));
            boolean zFlag = zflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_0,r1,reg2_nef_SUB_reg0(r0)));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eax = a0;
            // The adjustment works because cpu.eip was left at the block start, and 9 is the SUB
            // end offset in getPositions.
            cpu.eip+=9;//eip points at the faulting JNS instruction
            cpu.handleProtectedModeException(e);

            return count;
        }

        return count;
    }

    public int getX86Length()
    {
        // Equals the final entry of getPositions.
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
		// The 22 entries form four groups of six, six, six and four, and the group sizes match
		// getPositions. The displacement 20830 is the same literal used for offset.
		return new int[] {46, 26, -7, 57, 60, 39,
                          46, 26, 2, 84, 60, 39,
                          241, 168, 4, 16, 257, 167, 2, 255, 20830, 422
        };
    }

    public int[] getPositions()
    {
        // Each value is the byte offset after the instruction owning that microcode: 3, 6, 9 and
        // 15.
        return new int[] {3, 3, 3, 3, 3, 3,
                          6, 6, 6, 6, 6, 6,
                          9, 9, 9, 9, 9, 9,
                          15, 15, 15, 15
        };
    }

    public String getDisplayString()
    {
        StringBuilder sn = new StringBuilder();
        // Then one "index: value" line per microcode, e.g. "21: 422" for the last entry.
        sn.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sn.append(i).append(": ").append(codes[i]).append('\n');

        return sn.toString();
    }
}
