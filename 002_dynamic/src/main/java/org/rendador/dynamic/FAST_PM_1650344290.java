/*
 * Runs a fixed sequence of nine x86 instructions, 43 bytes long, as one precompiled protected-mode
 * block. execute chains the static microcode helpers to do several loads, one store, a byte test
 * and a conditional jump. Register results stay in locals, and eax, edx, the flags and eip are
 * written back to the processor only at the end. Each memory access has its own try, so a
 * ProcessorException becomes a precise fault: the handler commits only what earlier instructions
 * produced, moves eip to the faulting instruction's offset and passes the exception on.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block as fixed
 * tables.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1650344290 extends ProtectedModeTemplateBlock
{   
    /**
     * Returns count, 9, on every path, fault paths included. processor.eip still holds the block's
     * start address on entry, so each handler adds a byte offset, and the normal end replaces eip
     * outright.
     */
    public int execute(Processor processor) {
        int count = 9;
        // DS is read once here and reused by every access below, so all the instructions address
        // through the segment that was loaded when the block began.
        Segment ds = processor.ds;
        Segment cs;
        Segment iso11_vari0;
        ProcessorException pe;
        int vari0;
        int iso11_vari1;
        int iso11_vari2;
        int iso11_vari3;
        int iso11_vari5;
        int iso11_var0;
        int iso11_var1;
        int iso04_var0;
        int iso04_var1;
        int iso04_vari6;
        int iso03_var0;
        int iso03_vari2;
        int eip_var0;
        int jump_var0;
        boolean zf_var0;
        boolean cf_var0;
        boolean pf_var0;
        boolean sf_var0;
        boolean of_var0;
        
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first instruction is a dword load from an absolute DS offset; its value becomes the
        // new eax but stays in iso11_var0 until a later commit.
        iso11_vari1 = addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
          // A fault in the first instruction leaves every register as it was, so only eip is
          // adjusted, by 0, because the faulting instruction is the block's first.
          processor.eip += 0;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso11_var0 = iso11_vari2;
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word is read at the loaded eax plus 8, so a value of 0x1000 gives DS offset 0x1008.
        iso11_vari1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax_nef_STORE0_EAX_reg0(iso11_var0)), 8);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          vari0 = eax_nef_STORE0_EAX_reg0(iso11_var0);
          addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax_nef_STORE0_EAX_reg0(iso11_var0)), 8);
          // On a fault here the first instruction has completed, so its eax is committed and eip
          // moves 5 bytes forward to the start of this one.
          processor.eax = vari0;
          processor.eip += 5;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso04_var0 = iso11_vari2;
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        iso11_vari1 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056460);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          // A fault in the third instruction commits eax as the word from step two sign-extended
          // to 32 bits, so 0xFFFE becomes 0xFFFFFFFE, and points eip at offset 9.
          vari0 = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(iso04_var0));
          addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056460);
          processor.eax = vari0;
          processor.eip += 9;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso11_var1 = iso11_vari2;
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        iso04_vari6 = addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(iso11_var1));
        // iso11_vari5 is the sign-extended word times four, computed as an address with base 0 and
        // then taken as a register value, so 3 yields 12. It is the eax that every later handler
        // and the final commit write back.
        iso11_vari5 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(iso04_var0)))));
        // The dword is read from edx, which holds the value loaded from 2056460, plus that scaled
        // index.
        iso11_vari1 = addr0_nef_ADDR_EAX_addr0_eax(iso04_vari6, iso11_vari5);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          vari0 = edx_nef_STORE0_EDX_reg0(iso11_var1);
          addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(iso11_var1)), iso11_vari5);
          processor.edx = vari0;
          processor.eax = iso11_vari5;
          // This handler commits edx from the third load together with the new eax, and starts eip
          // at offset 22, past the address computation that already finished.
          processor.eip += 22;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso03_var0 = iso11_vari2;
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        iso11_vari1 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228664);
        // The value just loaded goes to edx and is then read back as the source of the store.
        iso03_vari2 = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(iso03_var0));
        try {
          memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(iso11_vari0, iso11_vari1, iso03_vari2);
        } catch ( ProcessorException e ) {
          pe = e;
          // From here until edx is reloaded, a fault commits edx as the value read from the scaled
          // table entry.
          vari0 = edx_nef_STORE0_EDX_reg0(iso03_var0);
          addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228664);
          processor.edx = vari0;
          processor.eax = iso11_vari5;
          processor.eip += 25;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        iso11_vari1 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056372);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          vari0 = edx_nef_STORE0_EDX_reg0(iso03_var0);
          addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056372);
          processor.edx = vari0;
          processor.eax = iso11_vari5;
          processor.eip += 31;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        iso04_var1 = iso11_vari2;
        iso11_vari0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // edx is replaced by the dword from 2056372, and the next byte is read at that edx plus
        // 16.
        iso11_vari3 = edx_nef_STORE0_EDX_reg0(iso04_var1);
        iso11_vari1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), iso11_vari3), 16);
        try {
          iso11_vari2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(iso11_vari0, iso11_vari1);
        } catch ( ProcessorException e ) {
          pe = e;
          addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), iso11_vari3), 16);
          processor.edx = iso11_vari3;
          processor.eax = iso11_vari5;
          processor.eip += 37;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        cs = processor.cs;
        // eip_var0 is the address just past all 43 bytes, the fall-through point for the
        // conditional jump whose rel8 operand is 12.
        eip_var0 = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 43);
        iso11_vari1 = reg0_nef_LOAD0_IB_immediate(12);
        // The byte is ANDed with 8, and only the zero flag is taken at once because the jump needs
        // it. For example, 0x0C gives 8 so zf is false, while 0x04 gives 0 and zf is true.
        zf_var0 = zflag_nef_BITWISE_FLAGS_O8_reg0(iso11_vari2 = reg0_nef_AND_reg0_reg1(iso11_vari2, reg1_nef_LOAD1_IB_immediate(8)));
        try {
          jump_var0 = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_var0, iso11_vari1, zf_var0);
        } catch ( ProcessorException e ) {
          pe = e;
          // Even when the jump faults, the AND has completed, so the handler commits all five
          // flags before moving eip to offset 41.
          cf_var0 = cflag_nef_BITWISE_FLAGS_O8();
          pf_var0 = pflag_nef_BITWISE_FLAGS_O8_reg0(iso11_vari2);
          sf_var0 = sflag_nef_BITWISE_FLAGS_O8_reg0(iso11_vari2);
          of_var0 = oflag_nef_BITWISE_FLAGS_O8();
          addr0_nef_MEM_RESET();
          processor.setOverflowFlag(of_var0);
          processor.setSignFlag(sf_var0);
          processor.setZeroFlag(zf_var0);
          processor.setParityFlag(pf_var0);
          processor.setCarryFlag(cf_var0);
          processor.edx = iso11_vari3;
          processor.eax = iso11_vari5;
          processor.eip += 41;
          processor.handleProtectedModeException(pe);
          return count;
        }

        
        // CF and OF come from helpers with no operand because they do not depend on the result,
        // while PF and SF use the masked byte.
        cf_var0 = cflag_nef_BITWISE_FLAGS_O8();
        pf_var0 = pflag_nef_BITWISE_FLAGS_O8_reg0(iso11_vari2);
        sf_var0 = sflag_nef_BITWISE_FLAGS_O8_reg0(iso11_vari2);
        of_var0 = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of_var0);
        processor.setSignFlag(sf_var0);
        processor.setZeroFlag(zf_var0);
        processor.setParityFlag(pf_var0);
        processor.setCarryFlag(cf_var0);
        {
          // eip is assigned, not incremented, since jump_var0 already holds the absolute next
          // address.
          processor.eip = jump_var0;
        }
        {
          processor.edx = iso11_vari3;
        }
        {
          processor.eax = iso11_vari5;
        }
        return count;
    }

    /**
     * Byte length of the nine instructions; it equals the 43 used for eip_var0 and the last value
     * in getPositions.
     */
    public int getX86Length() {
        return 43;
    }

    /**
     * Instruction count, the same 9 that execute returns.
     */
    public int getX86Count() {
        return 9;
    }

    public int[] getMicrocodes() {
        // The 59 entries pair index by index with the 59 entries built in getPositions.
        int[] codes = new int[59];
        codes[0] = 14; codes[1] = 229; codes[2] = 24760; codes[3] = 169;
        codes[4] = 155; codes[5] = 0; codes[6] = 14; codes[7] = 307;
        codes[8] = 3; codes[9] = 8; codes[10] = 9; codes[11] = 530;
        codes[12] = 155; codes[13] = 0; codes[14] = 14; codes[15] = 229;
        codes[16] = 24844; codes[17] = 169; codes[18] = 209; codes[19] = 0;
        codes[20] = 14; codes[21] = 229; codes[22] = 0; codes[23] = 327;
        codes[24] = 79; codes[25] = 155; codes[26] = 0; codes[27] = 14;
        codes[28] = 309; codes[29] = 307; codes[30] = 169; codes[31] = 209;
        codes[32] = 0; codes[33] = 220; codes[34] = 14; codes[35] = 229;
        codes[36] = 440; codes[37] = 161; codes[38] = 0; codes[39] = 14;
        codes[40] = 229; codes[41] = 24756; codes[42] = 169; codes[43] = 209;
        codes[44] = 0; codes[45] = 14; codes[46] = 309; codes[47] = 3;
        codes[48] = 16; codes[49] = 22; codes[50] = 26; codes[51] = 8;
        codes[52] = 57; codes[53] = 39; codes[54] = 0; codes[55] = 2;
        codes[56] = 8; codes[57] = 12; codes[58] = 45;
        return codes;
    }

    public int[] getPositions() {
        // Each entry gives a byte offset for the microcode at the same index. The values rise
        // through nine distinct steps, 5, 9, 15, 22, 25, 31, 37, 41 and 43, and every nonzero eip
        // offset used by execute's fault handlers is one of them.
        int[] codes = new int[59];
        codes[0] = 5; codes[1] = 5; codes[2] = 5; codes[3] = 5;
        codes[4] = 5; codes[5] = 5; codes[6] = 9; codes[7] = 9;
        codes[8] = 9; codes[9] = 9; codes[10] = 9; codes[11] = 9;
        codes[12] = 9; codes[13] = 9; codes[14] = 15; codes[15] = 15;
        codes[16] = 15; codes[17] = 15; codes[18] = 15; codes[19] = 15;
        codes[20] = 22; codes[21] = 22; codes[22] = 22; codes[23] = 22;
        codes[24] = 22; codes[25] = 22; codes[26] = 22; codes[27] = 25;
        codes[28] = 25; codes[29] = 25; codes[30] = 25; codes[31] = 25;
        codes[32] = 25; codes[33] = 31; codes[34] = 31; codes[35] = 31;
        codes[36] = 31; codes[37] = 31; codes[38] = 31; codes[39] = 37;
        codes[40] = 37; codes[41] = 37; codes[42] = 37; codes[43] = 37;
        codes[44] = 37; codes[45] = 41; codes[46] = 41; codes[47] = 41;
        codes[48] = 41; codes[49] = 41; codes[50] = 41; codes[51] = 41;
        codes[52] = 41; codes[53] = 41; codes[54] = 41; codes[55] = 43;
        codes[56] = 43; codes[57] = 43; codes[58] = 43;
        return codes;
    }
}
