/*
 * Runs a five-instruction protected-mode x86 sequence: it loads a dword from ds at ebx plus 116
 * into edx, decrements edx, and stores it back to the same address. It then tests edx against
 * itself and takes a jump-if-less of 11. DS and ebx are read once into ds1 and ebx1 and reused for
 * both memory accesses. Results live in locals until the end. Each faultable step has a catch path
 * that writes back what has been computed so far, moves eip by its own amount and calls
 * cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1568938298 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int no_x86_instructions;
        int eip1, eip2;
        int ebx1;
        int edx2;
        int reg0A, reg0B, reg0E, reg0F, reg0G;
        Segment ds1, ea_ds_base1, ea_ds_base2, cs1;
        int addr_ib1, addr_ib2;

        // Returned on every path, faulting or not, and equal to getX86Count.
        no_x86_instructions = 5;

        // load dword from ds:[ebx + 116]
            ea_ds_base1 = seg0_nef_LOAD_SEG_DS_ds(ds1 = cpu.ds);

            addr_ib1 = addr0_nef_ADDR_IB_addr0_immediate(
                addr0_nef_ADDR_EBX_addr0_ebx(0,
                ebx1 = cpu.ebx),
                116);

            try {
            reg0A = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ea_ds_base1, addr_ib1);

        } catch(ProcessorException e) {
            // A fault on the first load leaves eip where it was and touches no register or flag,
            // since nothing has been committed yet.
            cpu.eip += 0;

            addr0_nef_ADDR_IB_addr0_immediate(
                addr0_nef_ADDR_EBX_addr0_ebx(0,
                ebx1),
                116);

            cpu.handleProtectedModeException(e);
            return no_x86_instructions;
        }

        // decrement the value in edx and write it back to ds:[ebx + 116]
            ea_ds_base2 = seg0_nef_LOAD_SEG_DS_ds(ds1);

            addr_ib2 = addr0_nef_ADDR_IB_addr0_immediate(
                addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(),
                ebx1),
                116);

            // Reads inside out: reg0A goes to edx, is decremented into reg0F, kept as edx2, then
            // reloaded into reg0B as the value to write.
            reg0B = reg0_nef_LOAD0_EDX_edx(
                edx2 = edx_nef_STORE0_EDX_reg0(
                reg0F = reg0_nef_DEC_reg0(
                reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(
                reg0A)))));

            try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ea_ds_base2, addr_ib2, reg0B);

        } catch(ProcessorException e) {
            // CF is not computed here because x86 DEC leaves it unchanged, so only five flags are
            // set on this path.
            boolean pfTemp = pflag_nef_DEC_O32_FLAGS_reg0(reg0F);
            boolean afTemp = aflag_nef_DEC_O32_FLAGS_reg0(reg0F);
            boolean zfTemp = zflag_nef_DEC_O32_FLAGS_reg0(reg0F);
            boolean sfTemp = sflag_nef_DEC_O32_FLAGS_reg0(reg0F);
            boolean ofTemp = oflag_nef_DEC_O32_FLAGS_reg0(reg0F);

            addr0_nef_ADDR_IB_addr0_immediate(
                addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(),
                ebx1),
                116);

            cpu.setOverflowFlag(ofTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);

            cpu.edx = edx2;
            cpu.eip += 4;

            cpu.handleProtectedModeException(e);
            return no_x86_instructions;
        }

        // test edx against itself and jump by 11 if less
            cs1 = cpu.cs;
            eip2 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
            reg0E = reg0_nef_LOAD0_IB_immediate(11);
            // TEST clears OF on x86, and JL branches when SF differs from OF, so the branch
            // depends on the sign of the AND result. For example, a memory value of 0 becomes -1
            // after the decrement and takes the jump.
            boolean ofTemp = oflag_nef_BITWISE_FLAGS_O32();
            boolean sfTemp = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0G = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx2), reg1_nef_LOAD1_EDX_edx(edx2)));

            try {
            eip1 = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs1, eip2, reg0E, ofTemp, sfTemp);

        } catch(ProcessorException e) {
            // The jump fault path commits all six flags and edx and advances eip by 9.
            boolean cfTemp = cflag_nef_BITWISE_FLAGS_O32();
            boolean pfTemp = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0G);
            boolean afTemp = aflag_nef_DEC_O32_FLAGS_reg0(reg0F);
            boolean zfTemp = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0G);

            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ofTemp);
            cpu.setSignFlag(sfTemp);
            cpu.setZeroFlag(zfTemp);
            cpu.setAuxiliaryCarryFlag(afTemp);
            cpu.setParityFlag(pfTemp);
            cpu.setCarryFlag(cfTemp);

            cpu.edx = edx2;
            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return no_x86_instructions;
        }

        boolean cfTemp = cflag_nef_BITWISE_FLAGS_O32();
        boolean pfTemp = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0G);
        // AF keeps the value from the decrement, while CF, PF and ZF come from the AND result in
        // reg0G.
        boolean afTemp = aflag_nef_DEC_O32_FLAGS_reg0(reg0F);
        boolean zfTemp = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0G);

        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ofTemp);
        cpu.setSignFlag(sfTemp);
        cpu.setZeroFlag(zfTemp);
        cpu.setAuxiliaryCarryFlag(afTemp);
        cpu.setParityFlag(pfTemp);
        cpu.setCarryFlag(cfTemp);
        // eip1 comes from the JL helper; ebx is only read in this block, so it is not written
        // back.
        cpu.eip = eip1;
        cpu.edx = edx2;

        return no_x86_instructions;
    }

    @Override
    public int getX86Length() {
        // Byte length of the covered x86 code, also passed when deriving eip2.
        return 11;
    }

    @Override
    public int getX86Count() {
        // Matches no_x86_instructions in execute.
        return 5;
    }

    @Override
    public int[] getMicrocodes() {
        // Holds 26 entries, one for each entry of getPositions.
        return new int[] {
            14, 310, 3, 116, 169, 209, 0, 220, 77, 209, 642, 220,
            14, 310, 3, 116, 161, 0, 220,
            217, 57, 191, 2, 8,
            11, 105
        };
    }

    @Override
    public int[] getPositions() {
        // One value per microcode entry, never decreasing and ending at 11, the block length.
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9, 11, 11, 11, 11 };
    }
}
