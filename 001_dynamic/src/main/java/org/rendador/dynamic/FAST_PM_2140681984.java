/*
 * Runs one fixed, straight-line sequence of steps against a Processor. The steps are byte
 * subtractions on AL and AH, a 16-bit subtraction on CX, one byte load and several stores to stack
 * slots addressed from EBP in SS, an AND of AX with 3, and a conditional jump on the zero flag.
 * execute keeps every register and flag result in locals and writes them to cpu only at the end,
 * or inside the catch of whichever memory access or jump throws ProcessorException. The getters
 * report the block's byte length, its step count and two parallel 65-entry tables;
 * getDisplayString prints the first table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2140681984 extends ProtectedModeTemplateBlock {

    /**
     * Nothing is written to cpu before the last step succeeds or a step throws, so a fault leaves
     * registers and flags exactly as each catch sets them. Every exit returns count unchanged.
     */
    public int execute(Processor cpu) {
        // The value 10 matches getX86Count (0xa) and is returned on both the fault path and the
        // normal path.
        int count = 10;
        Segment ss = cpu.ss;
        // The SS segment is looked up again before each later memory access (seg1 to seg4), from
        // the same ss captured here.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address for the first store is built from ebp plus the displacement -6 and then
        // passed through the 16-bit address mask. ebp is read once, so every later address is
        // based on the same value.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -6));
        int eax = cpu.eax;
        // Both operands of this subtraction are read from the same original eax, and the
        // difference is written back into the AL byte of eax. eaxAfterSubAl is the base for every
        // later eax value.
        int eaxAfterSubAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
        // The byte stored is the AL of the updated eax, so it is the subtraction result, not the
        // original AL.
        int al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterSubAl);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, al);
        } catch (ProcessorException pe) {
            // These catch blocks recompute the flags from scratch from the original eax. The
            // subtraction already ran before the store, so its flags must still be committed even
            // though the store failed.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -6));
            // Flags are set in the same order (O, S, Z, A, P, C) in every exit path.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Only the subtraction result is committed here. The later AH, CX and AND results were
            // never computed on this path.
            cpu.eax = eaxAfterSubAl;
            // The offset 2 appears in getPositions, and eip is left pointing past the subtraction
            // at the store that faulted.
            cpu.eip += 2;
            // The handler runs after all state is committed, so it sees registers consistent with
            // the faulting step.
            cpu.handleProtectedModeException(pe);
            // The fault path still reports the full count of 10, not the number of steps finished.
            return count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address base is reset before ebp is applied, and the displacement here is -54.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -54));
        int loadedByte;
        try {
            // loadedByte becomes the new AL only after the load succeeds. Until then eax stays at
            // eaxAfterSubAl.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -54));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // A failed load commits eaxAfterSubAl, not a value holding the loaded byte, because
            // the load never delivered one.
            cpu.eax = eaxAfterSubAl;
            // eip advances 5, the position of the load in getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
        // The loaded byte replaces AL on top of the earlier subtraction result.
        int eaxAfterMovAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterSubAl, loadedByte);
        // The AH subtraction reads both operands from eaxAfterMovAl, so its inputs are the same AH
        // byte, and the result goes back into AH.
        int eaxAfterSubAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterMovAl,
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)));
        // AX combines the loaded byte in the low half with the AH subtraction result in the high
        // half, and is stored as a word at BP-52.
        int ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterSubAh);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2, addr2, ax);
        } catch (ProcessorException pe) {
            // The flags here come from the AH subtraction, which replaced the AL subtraction's
            // flags.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterMovAl),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterMovAl)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // eaxAfterSubAh is committed because the AH subtraction finished before the word store
            // faulted.
            cpu.eax = eaxAfterSubAh;
            // eip advances 10, the position of the word store.
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -28));
        // ecx is read only now and is used only by the CX steps that follow.
        int ecx = cpu.ecx;
        int cxOperand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int cxOperand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx);
        // Both operands and the difference are kept in locals. The O16 flag helpers need all
        // three, and the catch blocks reuse them without recomputing.
        int cxDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cxOperand0, cxOperand1);
        // The 16-bit difference goes back into CX inside ecx, and ecxAfterSub is the only ecx
        // value ever committed.
        int ecxAfterSub = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxDifference);
        int cx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSub);
        try {
            // CX is stored as a word at BP-28.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg3, addr3, cx);
        } catch (ProcessorException pe) {
            // From this point the flags come from the 16-bit CX subtraction, not from the byte
            // subtractions.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                    cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                    cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -28));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ecx and eax are both committed, because the CX subtraction and the AH subtraction
            // both finished before this store.
            cpu.ecx = ecxAfterSub;
            cpu.eax = eaxAfterSubAh;
            // eip advances 15, the position of the first CX store.
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -30));
        // CX is read again from the same ecxAfterSub, so BP-30 receives the same value that was
        // written to BP-28.
        int cxAgain = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSub);
        try {
            // If this throws, the store to BP-28 has already gone to memory and is not undone.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg4, addr4, cxAgain);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                    cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(cxDifference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                    cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -30));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecxAfterSub;
            cpu.eax = eaxAfterSubAh;
            // eip advances 18, the position of the second CX store.
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // AX from eaxAfterSubAh is ANDed with the immediate 3, so the result keeps only AX's two
        // low bits. For example, AX 0x1236 gives 2, and AX 0x1234 gives 0.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterSubAh),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(3));
        // The AND result goes back into AX. eaxAfterAnd is committed only on the normal path.
        int eaxAfterAnd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterSubAh, andResult);
        Segment cs = cpu.cs;
        // The fall-through eip is computed from the block start plus the 26-byte length that
        // getX86Length also reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        // 54 is the immediate offset handed to the conditional jump.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
        // The zero flag comes from the AND result and must exist before the jump call, which uses
        // it to choose between nextEip and the jump target. The same zflag is committed at the
        // end.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        int newEip;
        try {
            // The jump helper takes cs along with the candidate eip and can throw, so a bad target
            // is reported through the same fault path.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
            // The handler recomputes the same AX store as eaxAfterAnd, because the AND had
            // finished before the jump faulted.
            int eaxInHandler = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterSubAh, andResult);
            // Carry and overflow come from BITWISE helpers that take no operand, so they do not
            // depend on the AND result. Parity and sign are derived from andResult.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
            // the auxiliary carry still comes from the earlier CX subtraction
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                    cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecxAfterSub;
            cpu.eax = eaxInHandler;
            // eip advances 24, the position of the jump step, rather than taking any computed
            // target.
            cpu.eip += 24;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // The final flags repeat the handler's mix: AND-based C, P, S, O and Z, and the CX
        // subtraction's A.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        // the auxiliary carry still comes from the earlier CX subtraction
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cxDifference,
                cxOperand1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cxOperand0));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip, ecx and eax are written only here on success, all at once after every step
        // has passed.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // newEip replaces eip outright, whether the jump was taken or fell through to nextEip.
        cpu.eip = newEip;
        cpu.ecx = ecxAfterSub;
        // eax ends with the AND result in AX over the earlier AH and AL updates.
        cpu.eax = eaxAfterAnd;
        return count;
    }

    /**
     * 0x1a is 26, the same length passed to the eip update in execute and the last entry in
     * getPositions.
     */
    public int getX86Length() {
        return 0x1a;
    }

    /**
     * 0xa is 10, equal to count in execute and to the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 0xa;
    }

    public int[] getMicrocodes() {
        // 65 entries, indexed 0 to 64. getPositions returns a table of the same size, matched
        // entry by entry.
        int[] ucodes = {
            0x00000022, //0
            0x00000049, //1
            0x00000010, //2
            0x00000018, //3
            0x0000002c, //4
            0x00000022, //5
            0x00000005, //6
            0x00000007, //7
            0x00000003, //8
            0xfffffffa, //9
            0x00000001, //10
            0x00000042, //11
            0x00000000, //12
            0x00000005, //13
            0x00000007, //14
            0x00000003, //15
            0xffffffca, //16
            0x00000001, //17
            0x00000016, //18
            0x00000018, //19
            0x00000000, //20
            0x0000002e, //21
            0x00000044, //22
            0x00000010, //23
            0x0000003c, //24
            0x0000002c, //25
            0x00000006, //26
            0x00000005, //27
            0x00000007, //28
            0x00000003, //29
            0xffffffcc, //30
            0x00000001, //31
            0x00000015, //32
            0x00000000, //33
            0x0000001e, //34
            0x0000003d, //35
            0x00000010, //36
            0x0000001d, //37
            0x00000024, //38
            0x0000001e, //39
            0x00000005, //40
            0x00000007, //41
            0x00000003, //42
            0xffffffe4, //43
            0x00000001, //44
            0x00000015, //45
            0x00000000, //46
            0x0000001e, //47
            0x00000005, //48
            0x00000007, //49
            0x00000003, //50
            0xffffffe2, //51
            0x00000001, //52
            0x00000015, //53
            0x00000000, //54
            0x00000006, //55
            0x0000001b, //56
            0x00000003, //57
            0x00000039, //58
            0x0000000c, //59
            0x00000032, //60
            0x00000002, //61
            0x00000008, //62
            0x00000036, //63
            0x0000002d //64
        };
        // A new array is built on each call, so callers cannot change the block's table through an
        // earlier result.
        return ucodes;
    }

    public int[] getPositions() {
        // The values never decrease and end at 0x1a. Every eip increment used in execute's catch
        // blocks (2, 5, 10, 15, 18 and 24) appears among them.
        int[] poses = {
            0x00000002, //0
            0x00000002, //1
            0x00000002, //2
            0x00000002, //3
            0x00000002, //4
            0x00000005, //5
            0x00000005, //6
            0x00000005, //7
            0x00000005, //8
            0x00000005, //9
            0x00000005, //10
            0x00000005, //11
            0x00000005, //12
            0x00000008, //13
            0x00000008, //14
            0x00000008, //15
            0x00000008, //16
            0x00000008, //17
            0x00000008, //18
            0x00000008, //19
            0x00000008, //20
            0x0000000a, //21
            0x0000000a, //22
            0x0000000a, //23
            0x0000000a, //24
            0x0000000a, //25
            0x0000000d, //26
            0x0000000d, //27
            0x0000000d, //28
            0x0000000d, //29
            0x0000000d, //30
            0x0000000d, //31
            0x0000000d, //32
            0x0000000d, //33
            0x0000000f, //34
            0x0000000f, //35
            0x0000000f, //36
            0x0000000f, //37
            0x0000000f, //38
            0x00000012, //39
            0x00000012, //40
            0x00000012, //41
            0x00000012, //42
            0x00000012, //43
            0x00000012, //44
            0x00000012, //45
            0x00000012, //46
            0x00000015, //47
            0x00000015, //48
            0x00000015, //49
            0x00000015, //50
            0x00000015, //51
            0x00000015, //52
            0x00000015, //53
            0x00000015, //54
            0x00000018, //55
            0x00000018, //56
            0x00000018, //57
            0x00000018, //58
            0x00000018, //59
            0x00000018, //60
            0x0000001a, //61
            0x0000001a, //62
            0x0000001a, //63
            0x0000001a //64
        };
        // A fresh array is returned on each call, as with getMicrocodes.
        return poses;
    }

    /**
     * Builds one line for the block's toString, then one line per microcode entry.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
            // Each entry is appended as a Java int in signed decimal, so entries with the top bit
            // set, such as 0xfffffffa, print as negative numbers.
            buf.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return buf.toString();
    }
}
