/*
 * Runs four x86 instructions in protected mode as one block: AH is ANDed with -7, then ORed with
 * 2, EBP is reduced by 4, and a JNS on the subtraction's sign picks the next EIP. execute keeps
 * every result in locals and writes registers and flags to cpu only once the jump target is known.
 * If the jump throws ProcessorException, the catch path commits the results itself before handing
 * the exception on. getMicrocodes and getPositions describe the same four instructions as parallel
 * arrays.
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

public class FAST_PM_1687778029 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on both the normal path and the fault path.
     */
    public int execute(Processor cpu)
    {
        int count = 4;
        int a0 = cpu.eax;
        int r0=reg0_nef_LOAD0_AH_eax(a0);
        int r1=reg1_nef_LOAD1_IB_immediate(-7);
        r0=reg0_nef_AND_reg0_reg1(r0,r1);
        // a1 is EAX with the masked AH, and the OR step reads from a1 because nothing has been
        // written back to cpu yet.
        int a1 = eax_nef_STORE0_AH_eax_reg0(a0,r0);
        r0=reg0_nef_LOAD0_AH_eax(a1);
        r1=reg1_nef_LOAD1_IB_immediate(2);
        r0=reg0_nef_OR_reg0_reg1(r0,r1);
        a0 = eax_nef_STORE0_AH_eax_reg0(a1,r0);
        r0=reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        r1=reg1_nef_LOAD1_ID_immediate(4);
        // r0 keeps the EBP value before the subtraction and r0_0 holds the difference. The flags
        // need both: EBP 2 gives r0_0 -2 with the sign set, so JNS falls through.
        int r0_0 = reg0_nef_SUB_reg0_reg1(r0,r1);
        int a2 = ebp_nef_STORE0_EBP_reg0(r0_0);
        // eip0 starts just past all 15 bytes, and the JNS step either keeps it or applies the
        // displacement.
        int eip0=eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,15);
        int offset=reg0_nef_LOAD0_ID_immediate(20511);
        boolean sign = sflag_nef_SUB_O32_FLAGS_reg0(r0_0);
        boolean pFlag;
        try
        {
            // Because the jump comes first in the try, none of the cpu assignments below have run
            // if it throws.
            eip0=eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs,eip0,offset,sign );
            boolean cFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(r0),r1);
            pFlag = pflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            boolean aFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_0,r1,reg2_nef_SUB_reg0(r0));
            boolean zFlag = zflag_nef_SUB_O32_FLAGS_reg0(r0_0);
            // SUB sets all six of these flags, so the AND and OR flag results are never stored.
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
            // Rebuilds the OR result from a1, which gives the value a0 held before the try.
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
            // cpu.eip still holds the block start, and 9 is where SUB ends in getPositions.
            cpu.eip+=9;//eip points at the faulting JNS instruction
            cpu.handleProtectedModeException(e);

            return count;
        }

        return count;
    }

    public int getX86Length()
    {
        // Matches the last value in getPositions and the length added to eip0.
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
		// Entries are grouped per instruction: six for AND, six for OR, six for SUB and four for
		// JNS. The immediates -7, 2 and 4 and the displacement 20511 appear inline.
		return new int[] {46, 26, -7, 57, 60, 39,
                          46, 26, 2, 84, 60, 39,
                          241, 168, 4, 16, 257, 167, 2, 255, 20511, 422
        };
    }

    public int[] getPositions()
    {
        // Runs parallel to getMicrocodes, with one entry per microcode giving the byte offset
        // where its instruction ends.
        return new int[] {3, 3, 3, 3, 3, 3,
                          6, 6, 6, 6, 6, 6,
                          9, 9, 9, 9, 9, 9,
                          15, 15, 15, 15
        };
    }

    public String getDisplayString()
    {
        StringBuilder sn = new StringBuilder();
        // A line for each microcode follows, such as "0: 46" for the first entry.
        sn.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sn.append(i).append(": ").append(codes[i]).append('\n');

        return sn.toString();
    }
}
