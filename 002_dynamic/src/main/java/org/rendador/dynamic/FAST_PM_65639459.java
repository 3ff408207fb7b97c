/*
 * Runs a fixed sequence of ten protected-mode x86 instructions as one block of Java. The sequence
 * divides ESI by EDI and caps the quotient at 2048 without branching. It then loads a DWORD from a
 * DS-based table indexed by that value and jumps relative to the block's end. Results stay in
 * locals until the end, so the Processor is changed only on a normal exit or just before a fault
 * is handed on. Three steps can throw ProcessorException: the divide, the memory load and the
 * jump. Each has its own catch that commits only what earlier steps produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_65639459 extends ProtectedModeTemplateBlock {

    /**
     * Returns 10 on every path, including the three fault exits, which matches getX86Count.
     */
    public int execute(Processor cpu) {
        int ret = 10;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716);
        int edx = cpu.edx;
        // Both XOR operands are loaded from the same saved edx, so the divide's high dword comes
        // from EDX combined with itself.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int quotient;
        try {
            // The divisor comes from EDI; a fault here, for example a zero divisor, goes to the
            // catch before any register has been written.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(newEdx, newEax, divisor);
        } catch (ProcessorException p) {
            // commit the state reached before the faulting divide
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // The XOR is the last flag-setting step before the divide, so its flags are committed:
            // carry and overflow take no operands, while parity, zero and sign are rebuilt from
            // the same XOR result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx=faultEdx;
            cpu.eax=faultEax;
            // EIP moves only 4 bytes, to the start of the faulting divide rather than past it, so
            // the handler sees the divide as the faulting instruction.
            cpu.eip+=4;
            cpu.handleProtectedModeException(p);
            return ret;
        }
        int subLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        // Only the quotient is kept: EDX is reloaded from the immediate 2048 right after the
        // divide, so the remainder never needs committing.
        int edxImm = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048));
        int subRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImm);
        // SUB, SBB, AND and ADD form a branchless unsigned min(quotient, 2048). For quotient 100,
        // 100-2048 borrows, ECX becomes all ones and the AND keeps -1948, and adding 2048 gives
        // back 100. For quotient 5000 there is no borrow, so ECX becomes 0, the AND gives 0 and
        // the ADD gives 2048.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLhs, subRhs);
        int andLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(diff));
        int ecx = cpu.ecx;
        int sbbLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int sbbRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
        // borrow of the preceding SUB feeds the SBB
        boolean borrow = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs);
        // SBB uses ECX for both operands, so the new ECX depends only on the borrow.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbLhs, sbbRhs, borrow ? 1 : 0));
        int andRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(newEcx);
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(andLhs, andRhs);
        int addLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked));
        int addRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImm);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addLhs, addRhs);
        // The final table address combines the immediate base built earlier with the capped sum
        // through the scaled-EAX addressing step.
        int memAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
        int loaded;
        try {
            // The DWORD is read through the DS segment loaded at entry; a segment or paging fault
            // lands in the catch below.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, memAddr);
        } catch (ProcessorException p) {
            // The SUB, SBB, AND and ADD have all completed by now, so EDX, ECX and EAX are
            // committed with ADD flags. The ADD is the last flag-setting step, so SUB and SBB
            // flags are never stored.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, addOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx=edxImm;
            cpu.ecx=newEcx;
            cpu.eax=faultEax;
            // An advance of 19 leaves EIP at the start of the faulting load, mirroring the divide
            // case.
            cpu.eip+=19;
            cpu.handleProtectedModeException(p);
            return ret;
        }
        int loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
        Segment cs = cpu.cs;
        // The jump is relative to the address just past all 31 bytes of the block, as given by
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(418);
        int target;
        try {
            // The jump step checks the target against CS and may throw; a fault here still leaves
            // the loaded value in EAX.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException p) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded);
            int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, addOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx=edxImm;
            cpu.ecx=newEcx;
            cpu.eax=faultEax;
            // An advance of 26 points EIP at the jump itself, so the mov into EAX counts as
            // completed.
            cpu.eip+=26;
            cpu.handleProtectedModeException(p);
            return ret;
        }
        // Flags are derived from the ADD only, because the load and jump that follow leave flags
        // unchanged.
        int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, addOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, addOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the computed jump target rather than being advanced, so no fall-through past
        // the block happens on success.
        cpu.eip=target;
        cpu.edx=edxImm;
        cpu.ecx=newEcx;
        cpu.eax=loadedEax;
        return ret;
    }

    /**
     * Gives the block's total x86 byte length, the same 31 that execute uses to compute the next
     * EIP.
     */
    public int getX86Length() {
        return 31;
    }

    /**
     * Gives the x86 instruction count, equal to the value execute returns.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Gives 43 microcode entries; getPositions returns an array of the same length.
     */
    public int[] getMicrocodes() {
        return new int[]{0xcc, 0x9b, 0xdc, 0xd9, 0x29, 0xd1, 0xbf, 0xd0, 0x164, 0xff, 0x800, 0xd1, 0x98, 0xd9, 0x10, 0x9b, 0xa7, 0xcb, 0xdb, 0x75, 0xcd, 0x284, 0x98, 0xdb, 0x39, 0x9b, 0xbf, 0x98, 0xd9, 0x14, 0x9b, 0xca, 0xe, 0xe5, 0x5a84, 0x147, 0xa9, 0x9b, 0x0, 0x2, 0xff, 0x1a2, 0x1ae};
    }

    /**
     * Offsets never decrease and end at 31, the block length; 4, 19 and 26, the fault EIP
     * advances, appear among them.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 4, 4, 4, 4, 4, 6, 6, 11, 11, 11, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 19, 19, 19, 19, 19, 26, 26, 26, 26, 26, 26, 26, 31, 31, 31, 31};
    }
}
