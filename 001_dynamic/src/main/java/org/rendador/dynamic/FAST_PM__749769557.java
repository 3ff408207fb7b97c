/*
 * Runs one fixed, straight-line sequence of nine x86 instructions as a compiled protected-mode
 * block. It makes two word loads from the stack segment at ebp offsets into eax and edx, two word
 * stores of those registers into the data segment, the same pattern again at other offsets, and
 * then a jump. Register results stay in local variables and reach cpu only at the end or in a
 * fault handler, while memory stores take effect at once. The other methods describe the same
 * block: its byte length, its instruction count, and a microcode array with a matching table of
 * byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM__749769557 extends ProtectedModeTemplateBlock {
    /**
     * Returns 9 on every path, the same count getX86Count reports. cpu.ss, cpu.ds and cpu.ebp are
     * read once, because no instruction in the block changes them.
     */
    public int execute(Processor cpu) {
        Segment ss, ds, seg;
        int ebp;
        int addr;
        int value;
        int word0, word1, word2, word3;
        int eax0, edx0, eax1, edx1;

        // On a fault, the registers written so far are committed and eip is
        // advanced to the faulting instruction before the exception is handled.
        seg = seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The stack address is ebp plus the signed displacement -10, passed through ADDR_MASK16.
        // The ebp value read here is reused by every later stack access.
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -10));
        try {
            word0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException p) {
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
            // The very first instruction faulted, so no register is committed and eip stays on it
            // (offset 0).
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -8));
        try {
            word1 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException p) {
            // The first load finished, so its result is merged into eax and committed. eip moves
            // past that 3-byte instruction.
            eax0 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, word0);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -8));
            cpu.eax = eax0;
            cpu.eip += 3;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2812));
        // eax0 is first computed here, just before the store that needs it. Its value matches the
        // one the fault path above would have committed.
        value = reg0_nef_LOAD0_AX_eax(eax0 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, word0));
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException p) {
            // Both loads have completed but edx0 is not yet built at this point, so it is computed
            // here. eip += 6 covers two 3-byte loads.
            edx0 = edx_nef_STORE0_DX_edx_reg0(cpu.edx, word1);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2812));
            cpu.edx = edx0;
            cpu.eax = eax0;
            // eax and edx are committed before the handler runs, so it sees the registers as they
            // stood at the faulting store.
            cpu.eip += 6;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2814));
        // edx0 is built from the second load's word and is used both for the store and for every
        // later fault path.
        value = reg0_nef_LOAD0_DX_edx(edx0 = edx_nef_STORE0_DX_edx_reg0(cpu.edx, word1));
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException p) {
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2814));
            cpu.edx = edx0;
            cpu.eax = eax0;
            cpu.eip += 9;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -16));
        try {
            word2 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException p) {
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -16));
            cpu.edx = edx0;
            cpu.eax = eax0;
            // Four instructions have completed (3 + 3 + 3 + 4 bytes), so eip is advanced by 13.
            cpu.eip += 13;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -14));
        try {
            word3 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException p) {
            // The new word is merged into eax0, not cpu.eax, because cpu.eax has not been written
            // yet and eax0 holds the up-to-date value.
            eax1 = eax_nef_STORE0_AX_eax_reg0(eax0, word2);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -14));
            cpu.edx = edx0;
            cpu.eax = eax1;
            cpu.eip += 16;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2816));
        // eax1 supersedes eax0 from here on. Later fault paths and the final commit use it.
        value = reg0_nef_LOAD0_AX_eax(eax1 = eax_nef_STORE0_AX_eax_reg0(eax0, word2));
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException p) {
            // Like eax1, edx1 is merged into the local edx0 rather than into cpu.edx, which is
            // still the value from before the block.
            edx1 = edx_nef_STORE0_DX_edx_reg0(edx0, word3);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2816));
            cpu.edx = edx1;
            cpu.eax = eax1;
            cpu.eip += 19;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2818));
        value = reg0_nef_LOAD0_DX_edx(edx1 = edx_nef_STORE0_DX_edx_reg0(edx0, word3));
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException p) {
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate(addr0_nef_MEM_RESET(), 2818));
            cpu.edx = edx1;
            cpu.eax = eax1;
            // Seven instructions have completed. The offsets 0, 3, 6, 9, 13, 16, 19, 22 and 26 are
            // the start bytes of the nine instructions.
            cpu.eip += 22;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        Segment cs = cpu.cs;
        // nextEip is eip advanced past the whole 29-byte block, the same figure as getX86Length.
        // The jump below uses it as its base.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 29);
        int target = reg0_nef_LOAD0_IW_immediate(135);
        int newEip;
        try {
            // The new eip comes from cs, nextEip and the immediate 135. A ProcessorException
            // raised by this call lands in the handler below.
            newEip = eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, target);
        } catch (ProcessorException p) {
            addr0_nef_MEM_RESET();
            cpu.edx = edx1;
            cpu.eax = eax1;
            // The jump itself faulted, so eip points at its start, 26 bytes in, after the eight
            // earlier instructions.
            cpu.eip += 26;
            cpu.handleProtectedModeException(p);
            return 9;
        }
        addr0_nef_MEM_RESET();
        // eip is replaced only after the jump succeeds, so a fault anywhere earlier still sees eip
        // at the block start plus the offset added in the handler.
        cpu.eip = newEip;
        cpu.edx = edx1;
        cpu.eax = eax1;
        return 9;
    }

    public int getX86Length() {
        // Equals the last entry in getPositions and the length passed to the EIP update in
        // execute.
        return 29;
    }

    public int getX86Count() {
        // There are nine instructions, one per fault handler in execute, and getPositions has nine
        // distinct position values.
        return 9;
    }

    public int[] getMicrocodes() {
        // The array has a fixed size of 64 entries. Each entry lines up by index with the entry at
        // the same index in getPositions.
        int[] codes = new int[64];
        codes[0] = 0x5;
        codes[1] = 0x7;
        codes[2] = 0x3;
        codes[3] = -10;
        codes[4] = 0x1;
        codes[5] = 0x9;
        codes[6] = 0xC;
        codes[7] = 0;
        codes[8] = 0x5;
        codes[9] = 0x7;
        codes[10] = 0x3;
        codes[11] = -8;
        codes[12] = 0x1;
        codes[13] = 0x9;
        codes[14] = 0x2A;
        codes[15] = 0;
        codes[16] = 0x6;
        codes[17] = 0xE;
        codes[18] = 0x31;
        codes[19] = 2812;
        codes[20] = 0x1;
        codes[21] = 0x15;
        codes[22] = 0;
        codes[23] = 0x26;
        codes[24] = 0xE;
        codes[25] = 0x31;
        codes[26] = 2814;
        codes[27] = 0x1;
        codes[28] = 0x15;
        codes[29] = 0;
        codes[30] = 0x5;
        codes[31] = 0x7;
        codes[32] = 0x3;
        codes[33] = -16;
        codes[34] = 0x1;
        codes[35] = 0x9;
        codes[36] = 0xC;
        codes[37] = 0;
        codes[38] = 0x5;
        codes[39] = 0x7;
        codes[40] = 0x3;
        codes[41] = -14;
        codes[42] = 0x1;
        codes[43] = 0x9;
        codes[44] = 0x2A;
        codes[45] = 0;
        codes[46] = 0x6;
        codes[47] = 0xE;
        codes[48] = 0x31;
        codes[49] = 2816;
        codes[50] = 0x1;
        codes[51] = 0x15;
        codes[52] = 0;
        codes[53] = 0x26;
        codes[54] = 0xE;
        codes[55] = 0x31;
        codes[56] = 2818;
        codes[57] = 0x1;
        codes[58] = 0x15;
        codes[59] = 0;
        codes[60] = 0x2;
        codes[61] = 0xD;
        codes[62] = 0x87;
        codes[63] = 0x4B;
        return codes;
    }

    public int[] getPositions() {
        // Each entry gives the byte offset at which the microcode at the same index ends. There
        // are nine runs of equal values (3, 6, 9, 13, 16, 19, 22, 26, 29), one for each
        // instruction. Each run's value is the eip offset that the next instruction's fault
        // handler adds, and the last run ends at 29.
        int[] pos = new int[64];
        pos[0] = 0x3;
        pos[1] = 0x3;
        pos[2] = 0x3;
        pos[3] = 0x3;
        pos[4] = 0x3;
        pos[5] = 0x3;
        pos[6] = 0x3;
        pos[7] = 0x3;
        pos[8] = 0x6;
        pos[9] = 0x6;
        pos[10] = 0x6;
        pos[11] = 0x6;
        pos[12] = 0x6;
        pos[13] = 0x6;
        pos[14] = 0x6;
        pos[15] = 0x6;
        pos[16] = 0x9;
        pos[17] = 0x9;
        pos[18] = 0x9;
        pos[19] = 0x9;
        pos[20] = 0x9;
        pos[21] = 0x9;
        pos[22] = 0x9;
        pos[23] = 0xD;
        pos[24] = 0xD;
        pos[25] = 0xD;
        pos[26] = 0xD;
        pos[27] = 0xD;
        pos[28] = 0xD;
        pos[29] = 0xD;
        pos[30] = 0x10;
        pos[31] = 0x10;
        pos[32] = 0x10;
        pos[33] = 0x10;
        pos[34] = 0x10;
        pos[35] = 0x10;
        pos[36] = 0x10;
        pos[37] = 0x10;
        pos[38] = 0x13;
        pos[39] = 0x13;
        pos[40] = 0x13;
        pos[41] = 0x13;
        pos[42] = 0x13;
        pos[43] = 0x13;
        pos[44] = 0x13;
        pos[45] = 0x13;
        pos[46] = 0x16;
        pos[47] = 0x16;
        pos[48] = 0x16;
        pos[49] = 0x16;
        pos[50] = 0x16;
        pos[51] = 0x16;
        pos[52] = 0x16;
        pos[53] = 0x1A;
        pos[54] = 0x1A;
        pos[55] = 0x1A;
        pos[56] = 0x1A;
        pos[57] = 0x1A;
        pos[58] = 0x1A;
        pos[59] = 0x1A;
        pos[60] = 0x1D;
        pos[61] = 0x1D;
        pos[62] = 0x1D;
        pos[63] = 0x1D;
        return pos;
    }

    public String getDisplayString() {
        // The text is toString() followed by one "index: value" line for each of the 64
        // microcodes.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
