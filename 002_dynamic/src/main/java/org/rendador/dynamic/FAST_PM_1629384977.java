/*
 * Runs a five-instruction protected-mode sequence as one block. It sets ecx from address
 * arithmetic on eax, stores ecx and then esi as dwords at two fixed DS-relative displacements,
 * compares ecx with esi, and takes a signed greater-than branch through cs. Each step that can
 * raise a ProcessorException has its own handler. The handler commits the work finished so far,
 * moves eip to the start of the faulting instruction and calls the processor's exception handler.
 * On success, flags, ecx and the branch target reach the Processor only after every step has
 * finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1629384977 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Five instructions, and this count is returned from every exit, including each of the
        // three fault paths.
        int x86Count = 5;

        Segment ds = cpu.ds;
        // The same ds snapshot supplies the segment for both stores.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is a reset value plus the immediate displacement 2065144; the second store
        // uses 2065140, four bytes lower.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065144);
        // ecx = eax + 1
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                cpu.eax), 1)));
        // The value is read from newEcx rather than cpu.ecx, because the Processor's ecx has not
        // yet been updated.
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, ecxValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065144);
            // Only ecx is committed here, because the comparison has not run yet; adding 3 skips
            // the three-byte first instruction, so eip points at this store.
            cpu.ecx = newEcx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065140);
        // esi is read once and reused for both the second store and the comparison.
        int esi = cpu.esi;
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, esiValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065140);
            cpu.ecx = newEcx;
            // The first store has already reached memory at this point, so eip moves 9 bytes, to
            // the start of the second store.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment cs = cpu.cs;
        // 19 is the block's full length, so the branch is computed from eip past all five
        // instructions, together with the 8-bit immediate 31.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);

        // compare ecx with esi
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        // The difference is used only to derive flags, and no register receives it, so ecx and esi
        // keep their values as in a compare.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        int newEip;

        try {
            // By the x86 definition, JG is taken when ZF is clear and SF equals OF. For example,
            // ecx 5 and esi 3 give a difference of 2 with all three flags clear, so the branch is
            // taken, while equal values set ZF and the branch is not taken.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, offset,
                    zero, sign, overflow);
        } catch (ProcessorException e) {
            // Carry, parity and auxiliary carry are derived only after the branch call, because
            // its condition needs just ZF, SF and OF; the same six flags are then set on both
            // exits.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.ecx = newEcx;
            // 17 is where the two-byte branch begins, so eip points at the instruction that
            // faulted.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // eip and ecx are committed last, once nothing else can fault.
        cpu.eip = newEip;
        cpu.ecx = newEcx;

        return x86Count;
    }

    public int getX86Length()
    {
        // Must match the 19 used in execute's eip update.
        return 19;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        int microcodes[] = new int[27];

        microcodes[0] = 14;
        microcodes[1] = 307;
        microcodes[2] = 3;
        microcodes[3] = 1;
        microcodes[4] = 79;
        microcodes[5] = 205;
        microcodes[6] = 0;
        microcodes[7] = 203;
        microcodes[8] = 14;
        microcodes[9] = 229;
        microcodes[10] = -32008;
        microcodes[11] = 161;
        microcodes[12] = 0;
        microcodes[13] = 204;
        microcodes[14] = 14;
        microcodes[15] = 229;
        microcodes[16] = -32012;
        microcodes[17] = 161;
        microcodes[18] = 0;
        microcodes[19] = 203;
        microcodes[20] = 272;
        microcodes[21] = 16;
        microcodes[22] = 167;
        microcodes[23] = 2;
        microcodes[24] = 8;
        microcodes[25] = 31;
        microcodes[26] = 138;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Index i pairs with getMicrocodes()[i]. The values 3, 9, 15, 17 and 19 mark where each of
        // the five instructions ends, and 3, 9 and 17 are the same offsets that execute adds to
        // eip on its fault paths.
        int positions[] = new int[27];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;

        return positions;
    }
}
