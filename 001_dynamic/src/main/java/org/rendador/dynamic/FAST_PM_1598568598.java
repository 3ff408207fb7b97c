/*
 * Runs six x86 instructions in protected mode as one block. It loads a byte from DS at a constant
 * offset, ANDs it into AL, builds AH with LAHF and then adjusts AH with an AND and an OR,
 * subtracts 4 from EBP, and computes a conditional branch from cs, the next eip, a target and the
 * sign flag of that subtraction. Register and flag results stay in locals until the branch target
 * is known. A fault in the load therefore leaves the Processor untouched, and a fault in the
 * branch first commits the state of the earlier instructions. getX86Length and getX86Count report
 * the 22 bytes and six instructions that execute depends on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1598568598 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count on every path, including after a fault has been passed to
     * handleProtectedModeException, so callers count the block's instructions either way.
     */
    public int execute(Processor cpu)
    {
        // number of instructions this block covers
        int x86Count = 6;

        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        int v1;
        try
        {
            // The byte load is the first step that can throw, so a fault here happens before any
            // register or flag value has been computed.
            v1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(s0, a0);
        }
        // if the memory access faults no register has been changed yet, so just
        // hand the exception over
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            // Adding zero leaves eip at the block's first instruction when the exception handler
            // runs.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // register results are kept in locals and only written back to the cpu at the end
        int eax = cpu.eax;
        // ANDs AL with the loaded byte; andResult also feeds the parity, zero and sign helpers
        // that build AH on the next line.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), v1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, andResult);
        // Auxiliary carry is read from the Processor's current value, while the other flags that
        // LAHF packs into AH come from andResult.
        int lahfEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax, ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult), cpu.getAuxiliaryCarryFlag(), ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult), ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult));
        // maskedEax is kept in its own variable because the branch-fault path rebuilds the final
        // eax from it.
        int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // diff is EBP minus the immediate 4; for example, EBP 0x1000 gives diff 0xFFC, and that
        // value becomes both the new EBP and the source of every flag below.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, imm);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
        Segment cs = cpu.cs;
        // Advances eip by 22, the same length that getX86Length returns, to give the fall-through
        // address of the branch.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(9250);
        // The sign flag is computed before the branch because the branch needs it; the other flags
        // are only derived once the branch has succeeded or faulted.
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int branchEip;
        try
        {
            // The branch is the second step that can throw; nothing has been written to the
            // Processor yet.
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sf);
        }
        // if the conditional branch faults, commit the state of the completed
        // instructions before handing the exception over
        catch(ProcessorException e)
        {
            // Recomputes the same value as newEax from maskedEax, so the committed eax includes
            // the OR into AH.
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int restoredEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
            // v2 is derived from the original EBP and is passed with imm to the carry,
            // auxiliary-carry and overflow helpers.
            int v2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(v2, imm);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, v2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, v2);
            // Both exit paths call MEM_RESET before they write the results to the Processor.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebp = restoredEbp;
            cpu.eax = restoredEax;
            // Moves eip 16 of the block's 22 bytes forward, so the handler sees eip past the
            // instructions that completed rather than at the start of the block.
            cpu.eip += 16;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // generate and set flags
        int v2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(v2, imm);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, v2);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, v2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // Only this path replaces eip with the branch result; the fault paths adjust eip relative
        // to its old value.
        cpu.eip = branchEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * Must equal the length passed to the EIP_UPDATE call in execute.
     */
    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        // Must equal x86Count in execute.
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 32 entries, paired by index with the 32 entries of getPositions.
        return new int[] {
            0x22, 0x0e, 0xe5, 0x28e0c1, 0x58, 0x39, 0x18, 0x27,
            0x00, 0xad, 0x2e, 0x1a, -0x3c, 0x39, 0x3c, 0x27,
            0x2e, 0x1a, 0x10, 0x54, 0x3c, 0x27, 0xf1, 0xa8,
            0x04, 0x10, 0x101, 0xa7, 0x02, 0xff, 0x2422, 0x1a6,
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06,
            0x06, 0x07, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a,
            0x0d, 0x0d, 0x0d, 0x0d, 0x0d, 0x0d, 0x10, 0x10,
            0x10, 0x10, 0x10, 0x10, 0x16, 0x16, 0x16, 0x16,
        };
    }

    public String getDisplayString()
    {
        // Writes the toString header, then one "index: value" line per microcode in decimal; for
        // example, the first entry gives "0: 34".
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(toString());
        sbuf.append('\n');

        int[] m = getMicrocodes();

        for (int i = 0; i < m.length; i++)
        {
            sbuf.append(i);
            sbuf.append(": ");
            sbuf.append(m[i]);
            sbuf.append('\n');
        }
        return sbuf.toString();
    }
}
