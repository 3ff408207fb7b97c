/*
 * Runs a fixed sequence of six x86 instructions in protected mode as one compiled block: an ADD of
 * 2 to EAX, a word load from a fixed DS address into BX, two word stores at EAX-relative DS
 * addresses, a compare of EAX with EDX, and a conditional short jump. Register results are kept in
 * locals and written to the Processor only on exit. Each step that can throw ProcessorException
 * has its own handler. That handler commits the state reached before the faulting instruction,
 * moves eip to that instruction's start and passes the fault to handleProtectedModeException. The
 * four getter methods describe the block with constants that must agree with the eip offsets used
 * inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1239796092 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, normal or faulting, returns 6, the same count getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment seg;
        int addr;
        // word carries the 16-bit value from the first load into the BX merge; ebx and eax are
        // working copies that each handler may write back only once they are assigned, which is
        // why the first handler writes eax but not ebx.
        int word;
        int ebx;
        int eax;
        int value;
        int index;
        int newEIP;
        int left;
        int right;
        int diff;
        int operand;
        boolean overflow;
        boolean sign;

        // registers are written back only when the block ends or faults
        ds = cpu.ds;
        // DS is read once into ds, and seg is reloaded from it before each of the three memory
        // accesses.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
        try {
            // The ADD on EAX has not been applied yet at this point; its result is computed lazily
            // inside the address calculation of the next store.
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        }
        catch (ProcessorException e) {
            // The load faulted after the ADD had logically finished, so the ADD result and all six
            // of its flags are committed. The flags are computed from cpu.eax, which still holds
            // the original value, so cpu.eax must not be written before them. Adding 3 to eip
            // points at the load, just past the 3-byte ADD.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 6;

        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The ADD happens here and is saved in eax, and the store address is that sum plus a
        // displacement. For example, with cpu.eax = 10, eax becomes 12 and the address becomes 12
        // + 2184862 = 2184874.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), 2184862);
        // The loaded word is merged into the ebx copy and read back from BX, so the value stored
        // next is the word that was loaded.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, word));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        }
        catch (ProcessorException e) {
            // On a fault in the first store, the load is already done, so ebx is written back
            // along with the ADD result and flags. Its flags again come from the unchanged
            // cpu.eax. Adding 10 to eip points at this store's first byte.
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 2184862);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 6;

        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The same updated eax serves as the base, with a different displacement; with eax = 12
        // the address is 12 + 2184222 = 2184234.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 2184222);
        // 65535 is the 16-bit immediate with every bit set, written as a word.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        }
        catch (ProcessorException e) {
            // This handler mirrors the previous one, but it adds 17 to eip so that it points at
            // this second store.
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 2184222);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 6;

        }
        // CS is given to the jump helper, which may throw ProcessorException for the jump; the
        // handler below catches it.
        seg = cpu.cs;
        // newEIP is the fall-through address just past the 30-byte block.
        newEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        // When the jump is taken, the offset of -30 is added to newEIP, which lands back on this
        // block's own start. For example, eip 1000 gives newEIP 1030, and a taken jump goes to
        // 1000.
        index = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-30);
        left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        right = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        // The compare computes diff = eax - edx. Only overflow and sign are computed before the
        // jump, because the jump helper needs just those two.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(left, right);
        // operand keeps the left value for the carry and auxiliary-carry calculations that come
        // later.
        operand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, operand);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
            // The helper returns newEIP unchanged when the jump is not taken, or newEIP - 30 when
            // the jump is taken (taken when sign differs from overflow, as for x86 JL).
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, newEIP, index, overflow, sign);
        }
        catch (ProcessorException e) {
            // When the jump faults, the compare has completed, so all its flags and both registers
            // are committed. Adding 28 to eip points at the jump instruction.
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand, right));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, operand));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setSignFlag(sign);
            cpu.setOverflowFlag(overflow);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 6;

        }
        // The carry, parity, auxiliary and zero flags are computed only once the jump has
        // succeeded. Both the normal path and the fault path end up setting all six compare flags.
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand, right));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, right, operand));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setSignFlag(sign);
        cpu.setOverflowFlag(overflow);
        // eip is assigned rather than incremented, because newEIP is already an absolute address.
        cpu.eip = newEIP;
        cpu.ebx = ebx;
        cpu.eax = eax;

        return 6;
    }

    public int getX86Length()
    {
        return 30;

    }

    /**
     * 6 matches the six distinct values in getPositions (3, 10, 17, 26, 28 and 30) and the value
     * execute returns.
     */
    public int getX86Count()
    {
        return 6;

    }

    /**
     * The array holds 35 entries in execution order, the same length as getPositions. Changing one
     * array requires changing the other, entry for entry.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[35];
        ret[0] = 152;
        ret[1] = 168;
        ret[2] = 2;
        ret[3] = 20;
        ret[4] = 155;
        ret[5] = 202;
        ret[6] = 14;
        ret[7] = 229;
        ret[8] = -31996;
        ret[9] = 9;
        ret[10] = 15;
        ret[11] = 0;
        ret[12] = 25;
        ret[13] = 14;
        ret[14] = 307;
        ret[15] = 229;
        ret[16] = 22174;
        ret[17] = 21;
        ret[18] = 0;
        ret[19] = 13;
        ret[20] = -1;
        ret[21] = 14;
        ret[22] = 307;
        ret[23] = 229;
        ret[24] = 21534;
        ret[25] = 21;
        ret[26] = 0;
        ret[27] = 152;
        ret[28] = 217;
        ret[29] = 16;
        ret[30] = 167;
        ret[31] = 2;
        ret[32] = 8;
        ret[33] = -30;
        ret[34] = 105;

        return ret;

    }

    /**
     * Each entry gives the byte offset just past the instruction that the matching microcode
     * belongs to. The offsets never decrease, and the entries form six groups. A fault inside a
     * group sets eip to the offset of the previous group. For example, the group ending at 10
     * rewinds to 3, matching the eip increments in execute.
     */
    public int[] getPositions()
    {
        int[] ret = new int[35];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 10;
        ret[7] = 10;
        ret[8] = 10;
        ret[9] = 10;
        ret[10] = 10;
        ret[11] = 10;
        ret[12] = 17;
        ret[13] = 17;
        ret[14] = 17;
        ret[15] = 17;
        ret[16] = 17;
        ret[17] = 17;
        ret[18] = 17;
        ret[19] = 26;
        ret[20] = 26;
        ret[21] = 26;
        ret[22] = 26;
        ret[23] = 26;
        ret[24] = 26;
        ret[25] = 26;
        ret[26] = 26;
        ret[27] = 28;
        ret[28] = 28;
        ret[29] = 28;
        ret[30] = 28;
        ret[31] = 30;
        ret[32] = 30;
        ret[33] = 30;
        ret[34] = 30;

        return ret;

    }

}
