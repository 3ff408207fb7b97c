/*
 * Runs a fixed block of eight real-mode x86 instructions, 22 bytes long, as straight-line Java
 * over the Processor's registers and SS-relative memory. execute reads the word at BP-12,
 * increments it through AX and writes it back. It then loads the byte at BP+12 into AL with AH
 * cleared, adds 10 to SP, and compares AX with the word at BP-12, ending in a carry-based
 * conditional jump. Register and flag results stay in locals and arrays and reach cpu only at the
 * end, or in the catch block of whichever memory access throws a ProcessorException. getMicrocodes
 * and getPositions describe the same block as two parallel 53-entry tables, and getDisplayString
 * prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block of the dynamic package; execute does the work and the getters report its fixed size,
 * instruction count and tables.
 */
public class FAST_RM__1423210 extends RealModeTemplateBlock {
    
    /**
     * Returns x86Count, 8, on every exit, including each exit through a catch block after the
     * exception has gone to handleRealModeException.
     */
    public int execute(Processor cpu) {
        int x86Count = 8;
        Segment ss, seg0;
        int r0, r1, r2, addr0;
        // tmpb first parks the loaded word and later the byte from BP+12 while helper calls run;
        // tmpw keeps the word that the final compare subtracts.
        int tmpb[] = new int[1];
        int tmpw[] = new int[1];
        // [0] AX after load, [1] AX after increment, [2] after AL store, [3] after AH xor
        int tmpe[] = new int[4];
        // [0] incoming esp, [1] adjusted esp
        int eal[] = new int[2];
        // cpu.ss is read once into ss, and every later SS segment load reuses this local rather
        // than reading cpu again.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The operand offset is BP plus the signed byte -12, passed through the 16-bit mask helper
        // before use.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -12));
        try {
            r0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = 0;
            // eal[0] holds the incoming esp so that each flag helper below can rebuild SP + 10
            // from the same starting value.
            eal[0] = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            r0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r0, r1);
            eal[1] = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(eal[0], r0);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            // Each flag is computed from a sum rebuilt from eal[0] and 10 rather than from r0. A
            // and O also receive the addend r1 and a value derived from the original SP.
            boolean cc20 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc19 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc18 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1), r1, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0])));
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc17 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc16 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc15 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1), r1, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0])));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, cpu.ebp), -12));
            // The cc chain only renames values; the six setters then write O, S, Z, A, P and C in
            // that order.
            boolean cc14 = cc15;
            boolean cc13 = cc16;
            boolean cc12 = cc17;
            boolean cc11 = cc18;
            boolean cc10 = cc19;
            boolean cc9 = cc20;
            cpu.setOverflowFlag(cc14);
            cpu.setSignFlag(cc13);
            cpu.setZeroFlag(cc12);
            cpu.setAuxiliaryCarryFlag(cc11);
            cpu.setParityFlag(cc10);
            cpu.setCarryFlag(cc9);
            // eax is not written in this handler because AX has not been given the loaded word
            // yet.
            cpu.esp = eal[1];
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The loaded word is parked in tmpb while seg0 and addr0 are rebuilt for the store, then
        // moved into AX.
        tmpb[0] = r0;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is rebuilt from a reset base with the same BP-12 offset, so the write goes
        // back to the word that was read.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -12));
        r0 = tmpb[0];
        tmpe[0] = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0);
        // AX is read back from tmpe[1], so the store writes exactly the incremented value held in
        // AX.
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
        tmpe[1] = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tmpe[0], RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[1]);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, r0);
        } catch (ProcessorException e) {
            addr0 = 0;
            eal[0] = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            r0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r0, r1);
            eal[1] = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(eal[0], r0);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc20 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            // Each INC flag reloads AX from tmpe[0] and increments it again, so all five see the
            // same result as the value in tmpe[1].
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc19 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc18 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc17 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc16 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc15 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -12));
            boolean cc14 = cc15;
            boolean cc13 = cc16;
            boolean cc12 = cc17;
            boolean cc11 = cc18;
            boolean cc10 = cc19;
            boolean cc9 = cc20;
            cpu.setOverflowFlag(cc14);
            cpu.setSignFlag(cc13);
            cpu.setZeroFlag(cc12);
            cpu.setAuxiliaryCarryFlag(cc11);
            cpu.setParityFlag(cc10);
            cpu.setCarryFlag(cc9);
            cpu.esp = eal[1];
            cpu.eax = tmpe[1];
            cpu.eip = cpu.eip + 7;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This operand uses offset +12 from BP, not -12, and is read as a single byte.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), 12));
        try {
            r0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = 0;
            eal[0] = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            r0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r0, r1);
            eal[1] = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(eal[0], r0);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            boolean cc20 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r2, r1));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc19 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc18 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc17 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc16 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc15 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), 12));
            boolean cc14 = cc15;
            boolean cc13 = cc16;
            boolean cc12 = cc17;
            boolean cc11 = cc18;
            boolean cc10 = cc19;
            boolean cc9 = cc20;
            cpu.setOverflowFlag(cc14);
            cpu.setSignFlag(cc13);
            cpu.setZeroFlag(cc12);
            cpu.setAuxiliaryCarryFlag(cc11);
            cpu.setParityFlag(cc10);
            cpu.setCarryFlag(cc9);
            cpu.esp = eal[1];
            cpu.eax = tmpe[1];
            cpu.eip = cpu.eip + 10;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The byte stays in tmpb until it is merged into AL after the next load.
        tmpb[0] = r0;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The compare reads the word at BP-12 again, after the incremented value has been stored
        // there.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -12));
        try {
            r1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            tmpe[2] = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tmpe[1], tmpb[0]);
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmpe[2]);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmpe[2]);
            tmpe[3] = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tmpe[2], RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1));
            eal[0] = cpu.esp;
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
            r0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r0, r1);
            eal[1] = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(eal[0], r0);
            // Only C and O use the argument-free bitwise helpers; the other XOR flags depend on
            // the XOR result.
            boolean cc20 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmpe[2]);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmpe[2]);
            boolean cc19 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[0]);
            boolean cc18 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmpe[2]);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmpe[2]);
            boolean cc17 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1));
            r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmpe[2]);
            r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmpe[2]);
            boolean cc16 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1));
            boolean cc15 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -12));
            boolean cc14 = cc15;
            boolean cc13 = cc16;
            boolean cc12 = cc17;
            boolean cc11 = cc18;
            boolean cc10 = cc19;
            boolean cc9 = cc20;
            cpu.setOverflowFlag(cc14);
            cpu.setSignFlag(cc13);
            cpu.setZeroFlag(cc12);
            cpu.setAuxiliaryCarryFlag(cc11);
            cpu.setParityFlag(cc10);
            cpu.setCarryFlag(cc9);
            cpu.esp = eal[1];
            cpu.eax = tmpe[3];
            cpu.eip = cpu.eip + 15;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The word moves to tmpw so r1 can be reused for AH in the steps below.
        tmpw[0] = r1;
        // AL takes the byte while the upper bits of EAX come from the incremented value in
        // tmpe[1].
        tmpe[2] = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tmpe[1], tmpb[0]);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmpe[2]);
        r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmpe[2]);
        // Both XOR operands are read from AH of the same value tmpe[2], so the new AH is zero and
        // AX holds just the byte; a byte of 0x7F gives AX 0x007F.
        tmpe[3] = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tmpe[2], RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1));
        // The SP add runs here without its flags being computed, because the compare below sets
        // all six flags.
        eal[0] = cpu.esp;
        r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(eal[0]);
        r0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(r0, r1);
        eal[1] = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(eal[0], r0);
        // eip starts as cpu.eip advanced by the block's full 22 bytes, the fall-through address.
        // The jump helper then only chooses between that value and target.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        // The jump target is an immediate word, the same value that getMicrocodes holds at index
        // 51.
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65330);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmpe[3]);
        r1 = tmpw[0];
        // diff is AX minus the stored word; for example, AX 5 and a word of 7 borrow, so the carry
        // is set and JNC keeps the fall-through eip.
        int diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        boolean cc20 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        // conditional jump on the carry of AX minus the loaded word
        eip = RealModeUCodeStaticMethods.eip_nef_JNC_O16_eip_reg0_cflag(eip, target, cc20);
        // The other flags come from the same diff; A and O also take the subtrahend r1 and r2,
        // which is derived from the minuend r0.
        boolean cc19 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        r2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        boolean cc18 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, r1, r2);
        boolean cc17 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean cc16 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean cc15 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, r1, r2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        boolean cc14 = cc15;
        boolean cc13 = cc16;
        boolean cc12 = cc17;
        boolean cc11 = cc18;
        boolean cc10 = cc19;
        boolean cc9 = cc20;
        // Unlike the catch paths, every flag here comes from the compare, so the earlier INC and
        // SP add leave no flag behind.
        cpu.setOverflowFlag(cc14);
        cpu.setSignFlag(cc13);
        cpu.setZeroFlag(cc12);
        cpu.setAuxiliaryCarryFlag(cc11);
        cpu.setParityFlag(cc10);
        cpu.setCarryFlag(cc9);
        // eip, esp and eax are written only now, so until this point cpu holds none of the block's
        // register changes.
        cpu.eip = eip;
        cpu.esp = eal[1];
        cpu.eax = tmpe[3];
        return x86Count;
    }

    /**
     * Byte length of the block; it equals the last value in getPositions and the eip step that
     * execute applies before the jump.
     */
    public int getX86Length() {
        return 22;
    }

    /**
     * Matches the x86Count local returned by execute and the eight distinct values in
     * getPositions.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a new 53-entry array on every call, so changing the result has no effect on later
     * calls; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int microcodes[] = new int[53];

        microcodes[0]  = 19;
        microcodes[1]  = 27;
        microcodes[2]  = 10;
        microcodes[3]  = 20;
        microcodes[4]  = 33;
        microcodes[5]  = 35;
        microcodes[6]  = 5;
        microcodes[7]  = 7;
        microcodes[8]  = 3;
        microcodes[9]  = -12;
        microcodes[10] = 1;
        microcodes[11] = 9;
        microcodes[12] = 12;
        microcodes[13] = 0;
        microcodes[14] = 6;
        microcodes[15] = 54;
        microcodes[16] = 12;
        microcodes[17] = 56;
        microcodes[18] = 6;
        microcodes[19] = 5;
        microcodes[20] = 7;
        microcodes[21] = 3;
        microcodes[22] = -12;
        microcodes[23] = 1;
        microcodes[24] = 21;
        microcodes[25] = 0;
        microcodes[26] = 5;
        microcodes[27] = 7;
        microcodes[28] = 3;
        microcodes[29] = 12;
        microcodes[30] = 1;
        microcodes[31] = 22;
        microcodes[32] = 24;
        microcodes[33] = 0;
        microcodes[34] = 46;
        microcodes[35] = 68;
        microcodes[36] = 41;
        microcodes[37] = 60;
        microcodes[38] = 39;
        microcodes[39] = 6;
        microcodes[40] = 5;
        microcodes[41] = 7;
        microcodes[42] = 3;
        microcodes[43] = -12;
        microcodes[44] = 1;
        microcodes[45] = 52;
        microcodes[46] = 16;
        microcodes[47] = 36;
        microcodes[48] = 0;
        microcodes[49] = 2;
        microcodes[50] = 13;
        microcodes[51] = 65330;
        microcodes[52] = 185;

        return microcodes;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode. Values never decrease and step through
     * 3, 6, 7, 10, 13, 15, 18 and 22, eight values matching getX86Count, ending at getX86Length.
     */
    public int[] getPositions() {
        int positions[] = new int[53];

        // The catch handlers in execute advance eip by 3, 7, 10 and 15, each a value that appears
        // in this list.
        positions[0]  = 3;
        positions[1]  = 3;
        positions[2]  = 3;
        positions[3]  = 3;
        positions[4]  = 3;
        positions[5]  = 3;
        positions[6]  = 6;
        positions[7]  = 6;
        positions[8]  = 6;
        positions[9]  = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 10;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 13;
        positions[32] = 13;
        positions[33] = 13;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 15;
        positions[38] = 15;
        positions[39] = 18;
        positions[40] = 18;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;
        positions[44] = 18;
        positions[45] = 18;
        positions[46] = 18;
        positions[47] = 18;
        positions[48] = 18;
        positions[49] = 22;
        positions[50] = 22;
        positions[51] = 22;
        positions[52] = 22;

        return positions;
    }

    /**
     * Prints the object's toString line, then one "index: value" line per microcode, for example
     * "9: -12".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // getMicrocodes builds a new array on each call, so this listing always shows the fixed
        // table.
        int[] mc = getMicrocodes();
        for (int i=0; i<mc.length; i++) {
            builder.append(i).append(": ").append(mc[i]).append('\n');
        }
        return builder.toString();
    }
}
