/*
 * Runs a fixed run of seven x86 instructions, 27 bytes long, against a protected-mode Processor in
 * one call. It reads two dwords at fixed DS offsets 1934860 and 1934864 and one at EBX+12, then
 * writes EBP = first + third back to 1934860. It sets EAX = second - 30, compares EAX with EBP and
 * ends with a conditional jump. Results stay in locals until the end, when flags, EBP, EAX and EIP
 * are written to the processor together. Each access that can throw has its own catch block, which
 * commits only the state of the instructions before the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__318339461 extends ProtectedModeTemplateBlock {

    /**
     * Returns x86Count, which is 7, on the normal path and on every fault path, so callers get the
     * same count whether or not an exception was handed to the processor.
     */
    public int execute(Processor processor) {
        int temp;
        int addr0;
        Segment seg0;
        int reg0, reg1, reg2;
        int ebp, eax;
        int eip;
        int x86Count = 7;
        // DS is read from the processor once; every later memory step derives its segment from
        // this cached value rather than re-reading processor.ds.
        Segment ds = processor.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1934860);
        try {
            // The three loads run before any register arithmetic, so a fault in a later load makes
            // its catch block rebuild the arithmetic of the instructions before it from the values
            // already loaded.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1934860);
            // A fault in the first load commits nothing and leaves EIP at the block start, offset
            // 0.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Effective address is EBX + 12, built on a reset address before the byte displacement is
        // added.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),processor.ebx),12);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch (ProcessorException e) {
            // The second load belongs to the instruction at offset 6, so only the first
            // instruction's result, EBP = first dword, is committed before EIP moves by 6.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),processor.ebx),12);
            processor.ebp = ebp;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1934864);
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch (ProcessorException e) {
            temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0));
            // reg2 is set from temp before temp becomes the sum, so the flag helpers below get the
            // pre-add value, reg1 and the result together.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp);
            temp = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp,reg1);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp,reg1,reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp,reg1,reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1934864);
            processor.setOverflowFlag(flag5);
            processor.setSignFlag(flag4);
            processor.setZeroFlag(flag3);
            processor.setAuxiliaryCarryFlag(flag2);
            processor.setParityFlag(flag1);
            processor.setCarryFlag(flag0);
            processor.ebp = ebp;
            // Offset 9 starts the instruction whose load faulted; EBP and the add flags from the
            // two earlier instructions are committed, but EAX is not.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1934860);
        // With all loads done, EBP = first dword + (EBX+12) dword; e.g. 100 and 5 give 105, which
        // the next store writes back to 1934860.
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0)),reg1));
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,addr0,temp);
        } catch (ProcessorException e) {
            // A faulting store at offset 17 still commits the subtract that precedes it: EAX =
            // second dword - 30, with its six flags.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2));
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1934860);
            processor.setOverflowFlag(flag5);
            processor.setSignFlag(flag4);
            processor.setZeroFlag(flag3);
            processor.setAuxiliaryCarryFlag(flag2);
            processor.setParityFlag(flag1);
            processor.setCarryFlag(flag0);
            processor.ebp = ebp;
            processor.eax = eax;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The success path computes the same EAX = reg2 - 30 that the store's catch block builds;
        // e.g. a loaded 130 gives 100.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(30)));
        seg0 = processor.cs;
        // eip here is the address just past the whole 27-byte run, the value kept if the jump is
        // not taken.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,27);
        // 38 is passed to the jump helper as its immediate operand.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp,reg1);
        // Only ZF, SF and OF are computed before the jump because they are the inputs the jump
        // helper takes; with EAX 100 and EBP 105, 100 - 105 = -5 gives ZF clear, SF set and OF
        // clear, so SF differs from OF.
        boolean flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp);
        boolean flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp);
        boolean flag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp,reg1,reg2);
        try {
            // The helper also takes CS; if it throws, the catch block commits all results except
            // the new EIP and points EIP at the jump, offset 25.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0,eip,reg0,flag0,flag1,flag2);
        } catch (ProcessorException e) {
            boolean flag3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
            boolean flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
            boolean flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp,reg1,reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(flag2);
            processor.setSignFlag(flag1);
            processor.setZeroFlag(flag0);
            processor.setAuxiliaryCarryFlag(flag5);
            processor.setParityFlag(flag4);
            processor.setCarryFlag(flag3);
            processor.ebp = ebp;
            processor.eax = eax;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // CF, PF and AF are derived after the jump on both paths, so all six compare flags reach
        // the processor whichever way the block ends.
        boolean flag3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
        boolean flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
        boolean flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp,reg1,reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(flag2);
        processor.setSignFlag(flag1);
        processor.setZeroFlag(flag0);
        processor.setAuxiliaryCarryFlag(flag5);
        processor.setParityFlag(flag4);
        processor.setCarryFlag(flag3);
        // EIP is written only on the path where no exception occurred; the catch blocks instead
        // add a fixed offset to the old value.
        processor.eip = eip;
        processor.ebp = ebp;
        processor.eax = eax;
        return x86Count;
    }

    /**
     * Byte length of the seven instructions, matching the final position value 27 and the EIP
     * update above.
     */
    public int getX86Length() {
        return 27;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * Returns 42 entries; getPositions also returns 42 entries, and index i of one array matches
     * index i of the other.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[42];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -31220;
        microcodes[3] = 169;
        microcodes[4] = 257;
        microcodes[5] = 0;
        microcodes[6] = 241;
        microcodes[7] = 14;
        microcodes[8] = 310;
        microcodes[9] = 3;
        microcodes[10] = 12;
        microcodes[11] = 215;
        microcodes[12] = 20;
        microcodes[13] = 257;
        microcodes[14] = 202;
        microcodes[15] = 0;
        microcodes[16] = 14;
        microcodes[17] = 229;
        microcodes[18] = -31216;
        microcodes[19] = 169;
        microcodes[20] = 155;
        microcodes[21] = 0;
        microcodes[22] = 152;
        microcodes[23] = 168;
        microcodes[24] = 30;
        microcodes[25] = 16;
        microcodes[26] = 155;
        microcodes[27] = 167;
        microcodes[28] = 241;
        microcodes[29] = 14;
        microcodes[30] = 229;
        microcodes[31] = -31220;
        microcodes[32] = 161;
        microcodes[33] = 0;
        microcodes[34] = 152;
        microcodes[35] = 271;
        microcodes[36] = 16;
        microcodes[37] = 167;
        microcodes[38] = 2;
        microcodes[39] = 8;
        microcodes[40] = 38;
        microcodes[41] = 156;
        return microcodes;
    }

    /**
     * Each value is the byte offset just past the instruction that entry belongs to. The groups
     * hold 6 entries at 6, 10 at 9, 6 at 14, 6 at 17, 6 at 23, 4 at 25 and 4 at 27, which makes 42
     * entries. The seven distinct values match the count 7, and the last one matches the length
     * 27.
     */
    public int[] getPositions() {
        int[] positions = new int[42];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 23;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 23;
        positions[32] = 23;
        positions[33] = 23;
        positions[34] = 25;
        positions[35] = 25;
        positions[36] = 25;
        positions[37] = 25;
        positions[38] = 27;
        positions[39] = 27;
        positions[40] = 27;
        positions[41] = 27;
        return positions;
    }
}
