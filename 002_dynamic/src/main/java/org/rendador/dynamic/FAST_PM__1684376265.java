/*
 * Runs a fixed block of emulated protected-mode work against a Processor: it makes three memory
 * reads, an add, a merge into AH, a dword store, an 8-bit AND test and a conditional jump.
 * Register and flag results stay in locals and reach the cpu only at the very end, or in a catch
 * handler when a read, the store or the jump throws ProcessorException. Each handler writes back
 * only what the work before the throwing step produced, advances eip by that step's starting
 * position, and passes the exception on to handleProtectedModeException. The three getters
 * describe the same block as constants, and getMicrocodes and getPositions are parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1684376265 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every path returns this count, including each fault path, and it equals getX86Count().
        int x86Count = 7;
        Segment ds;
        // cpu.ds is read once here and the same Segment is reused by all later accesses, so the
        // whole block works against one ds snapshot.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ebx;
        // ebx is captured here, and every later address computation, including those in handlers,
        // uses this copy, not cpu.ebx.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                ebx = cpu.ebx), 80);
        int loadedDword0;
        try {
            loadedDword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // each handler commits the state reached before the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                    ebx), 80);
            // Adding 0 leaves eip at the block start, because a fault in the first read comes
            // before anything in the block has finished, so nothing else is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int dword0 = loadedDword0;

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 20);
        int loadedDword1;
        try {
            loadedDword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // The first read completed, so the handler commits eax from dword0 and advances eip by
            // 3, the first position value in getPositions.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 20);
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int dword1 = loadedDword1;

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 105);
        int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword0);
            int edxOperand;
            int eaxOperand;
            int sum;
            // The handler repeats the add of eax into edx and derives all six flags from it,
            // because that work belongs to the group ending at position 8, before the faulting
            // byte read; hence eip += 8.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword1)),
                    eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 105);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // byteValue is held until after the store; it is merged into AH only on the success path
        // or in the store's handler.
        int byteValue = loadedByte;

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 20);
        int edxOperand;
        int eax;
        int eaxOperand;
        int sum;
        int edx;
        // The add result is computed once, before the try, so the stored dword and the handler's
        // committed edx and flags are the same values, with no second computation that could
        // differ.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword1)),
                eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword0)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, storeValue);
        } catch (ProcessorException e) {
            // The store fault adds 11, not 8, so the commit includes the AH merge from the group
            // ending at 11, even though the main path performs that merge after the store.
            int eaxWithAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, byteValue);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 20);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx;
            cpu.eax = eaxWithAh;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // eaxWithAh is the eax that later steps use, both as the AND's AH source and as the final
        // cpu.eax.
        int eaxWithAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, byteValue);

        Segment cs = cpu.cs;
        // nextEip is eip plus 23, the whole block length, which is the address after the last
        // group.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(126);
        int andResult;
        // zf comes from an 8-bit AND of AH with 64, and andResult is kept for the parity and sign
        // flags that follow.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAh),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
        int targetEip;
        try {
            // The jump step receives cs, the fall-through eip, the offset 126 and zf; its result
            // becomes the new eip, and it is the last place in the block that can throw.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        } catch (ProcessorException e) {
            // A jump fault commits the flags of the AND group, which ends at 17, along with edx
            // and the merged eax, and advances eip by 17.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                    eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx;
            cpu.eax = eaxWithAh;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        // Five flags are taken from the 8-bit AND result, but AF is still computed from the
        // earlier add's sum and operands.
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum,
                eaxOperand, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is assigned, not incremented, because targetEip is already a full address built from
        // the eip read at the start of the block.
        cpu.eip = targetEip;
        cpu.edx = edx;
        cpu.eax = eaxWithAh;
        return x86Count;
    }

    /**
     * 23 matches the length given to the eip update in execute and the last value in getPositions.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Same value as the x86Count local that execute returns on every path.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Holds 42 entries, one for each index of getPositions, and a new array is built on each call.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[42];
        codes[0] = 14;
        codes[1] = 310;
        codes[2] = 3;
        codes[3] = 80;
        codes[4] = 169;
        codes[5] = 155;
        codes[6] = 0;
        codes[7] = 14;
        codes[8] = 310;
        codes[9] = 3;
        codes[10] = 20;
        codes[11] = 169;
        codes[12] = 209;
        codes[13] = 0;
        codes[14] = 220;
        codes[15] = 192;
        codes[16] = 20;
        codes[17] = 209;
        codes[18] = 202;
        codes[19] = 14;
        codes[20] = 310;
        codes[21] = 3;
        codes[22] = 105;
        codes[23] = 22;
        codes[24] = 60;
        codes[25] = 0;
        codes[26] = 220;
        codes[27] = 14;
        codes[28] = 310;
        codes[29] = 3;
        codes[30] = 20;
        codes[31] = 161;
        codes[32] = 0;
        codes[33] = 46;
        codes[34] = 26;
        codes[35] = 64;
        codes[36] = 57;
        codes[37] = 39;
        codes[38] = 2;
        codes[39] = 255;
        codes[40] = 126;
        codes[41] = 417;
        return codes;
    }

    public int[] getPositions() {
        // Each entry gives the position reached once the matching microcode entry has run. The
        // values never decrease and form seven groups: 3, 6, 8, 11, 14, 17 and 23. The last group
        // equals getX86Length(), and the fault handlers advance eip by the end of the group before
        // the step that threw: 0, 3, 8, 11 and 17.
        int[] codes = new int[42];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 8;
        codes[15] = 8;
        codes[16] = 8;
        codes[17] = 8;
        codes[18] = 8;
        codes[19] = 11;
        codes[20] = 11;
        codes[21] = 11;
        codes[22] = 11;
        codes[23] = 11;
        codes[24] = 11;
        codes[25] = 11;
        codes[26] = 14;
        codes[27] = 14;
        codes[28] = 14;
        codes[29] = 14;
        codes[30] = 14;
        codes[31] = 14;
        codes[32] = 14;
        codes[33] = 17;
        codes[34] = 17;
        codes[35] = 17;
        codes[36] = 17;
        codes[37] = 17;
        codes[38] = 23;
        codes[39] = 23;
        codes[40] = 23;
        codes[41] = 23;
        return codes;
    }
}
