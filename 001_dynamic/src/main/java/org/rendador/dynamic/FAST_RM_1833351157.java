/*
 * Emulates a six-instruction, 14-byte real-mode block. It loads the byte at SS:[BP-1] into AL and
 * increments AX. It writes AL back to the same byte, rereads it, subtracts 15 from it and takes a
 * JNA branch. execute holds results in locals and commits them to the Processor at the end. Each
 * memory access sits in its own try block, and each handler first commits the state of the
 * instructions already finished. It then sets EIP to the start of the faulting instruction and
 * passes the exception to handleRealModeException. The metadata methods describe that same layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1833351157 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        Segment seg0;
        int ebp;
        int addr0;
        int loaded;
        int alStored;
        int axStored;
        int r0;
        int loaded2;
        int al2;
        int r1;
        int sub;
        int r2;

        // Each memory access rebuilds the SS-relative address from EBP with displacement -1 and a
        // 16-bit mask, rather than reusing the previous addr0.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // A fault on the first load happens before any state has changed, so the handler leaves
        // EIP at the block start (+0) and only raises the exception.
        try {
            loaded = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException _pe) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -1));
            cpu.eip += 0;
            cpu.handleRealModeException(_pe);
            // Every path returns 6, the block's instruction count, including the paths that end in
            // a fault.
            return 6;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The loaded byte replaces AL, and then the whole of AX is loaded, incremented and stored
        // back. r0 is then reloaded from the low byte of the result, so the value written to
        // memory is the low byte of the incremented AX.
        alStored = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loaded);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored);
        r0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0);
        axStored = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(alStored, r0);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(axStored);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, r0);
        } catch (ProcessorException _pe) {
            // Fault: commit the flags and AX of the completed INC before raising
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -1));
            // The INC has completed by this point, so its flags and AX are committed. Carry is
            // left unchanged. EIP advances by 4, the start of the storing instruction, because
            // getPositions ends the INC's group at offset 4.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.eax = axStored;
            cpu.eip += 4;
            cpu.handleRealModeException(_pe);
            return 6;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            loaded2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException _pe) {
            // Fault: commit the flags and AX of the completed INC before raising
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(alStored)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -1));
            // Same commit as the store fault, but EIP advances by 7, the start of the second load.
            // The store has already reached memory, so only the registers and flags have to match.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.eax = axStored;
            cpu.eip += 7;
            cpu.handleRealModeException(_pe);
            return 6;
        }
        // AL now holds the reread byte, and AH keeps the high byte produced by the INC.
        al2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(axStored, loaded2);
        // The fall-through EIP is the block start plus 14. The JNA helper applies the -42 offset
        // when carry or zero is set, which is when AL is at most 15 unsigned. With eip 0x100 the
        // fall-through is 0x10E and the taken target is 0xE4.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int offset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-42);
        r0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(al2);
        r1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
        // The difference only feeds the flags and the branch. EAX is committed as al2, so the
        // subtraction acts as a compare.
        sub = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(nextEip, offset, cflag, zflag);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub);
        // r2 is derived from the original AL operand. The auxiliary and overflow helpers need it
        // together with the result and the subtrahend.
        r2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub, r1, r2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub, r1, r2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // No memory access follows the second load, so everything left is committed here without a
        // handler. Carry is set here, unlike in the INC fault paths.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.eax = al2;
        return 6;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // The 37 entries line up index for index with getPositions, and getDisplayString lists
        // them in this order.
        int[] ucodes = new int[37];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = -1;
        ucodes[4] = 1;
        ucodes[5] = 22;
        ucodes[6] = 24;
        ucodes[7] = 0;
        ucodes[8] = 6;
        ucodes[9] = 54;
        ucodes[10] = 12;
        ucodes[11] = 56;
        ucodes[12] = 34;
        ucodes[13] = 5;
        ucodes[14] = 7;
        ucodes[15] = 3;
        ucodes[16] = -1;
        ucodes[17] = 1;
        ucodes[18] = 66;
        ucodes[19] = 0;
        ucodes[20] = 5;
        ucodes[21] = 7;
        ucodes[22] = 3;
        ucodes[23] = -1;
        ucodes[24] = 1;
        ucodes[25] = 22;
        ucodes[26] = 24;
        ucodes[27] = 0;
        ucodes[28] = 34;
        ucodes[29] = 26;
        ucodes[30] = 15;
        ucodes[31] = 16;
        ucodes[32] = 44;
        ucodes[33] = 2;
        ucodes[34] = 8;
        ucodes[35] = -42;
        ucodes[36] = 99;
        return ucodes;
    }

    public int[] getPositions() {
        // The entries form six runs ending at 3, 4, 7, 10, 12 and 14, one run per instruction. The
        // last value equals getX86Length. The starts of these runs (0, 4, 7) are the EIP offsets
        // that the fault handlers use.
        int[] poss = new int[37];
        poss[0] = 3;
        poss[1] = 3;
        poss[2] = 3;
        poss[3] = 3;
        poss[4] = 3;
        poss[5] = 3;
        poss[6] = 3;
        poss[7] = 3;
        poss[8] = 4;
        poss[9] = 4;
        poss[10] = 4;
        poss[11] = 4;
        poss[12] = 7;
        poss[13] = 7;
        poss[14] = 7;
        poss[15] = 7;
        poss[16] = 7;
        poss[17] = 7;
        poss[18] = 7;
        poss[19] = 7;
        poss[20] = 10;
        poss[21] = 10;
        poss[22] = 10;
        poss[23] = 10;
        poss[24] = 10;
        poss[25] = 10;
        poss[26] = 10;
        poss[27] = 10;
        poss[28] = 12;
        poss[29] = 12;
        poss[30] = 12;
        poss[31] = 12;
        poss[32] = 12;
        poss[33] = 14;
        poss[34] = 14;
        poss[35] = 14;
        poss[36] = 14;
        return poss;
    }

    public String getDisplayString() {
        // Builds one line from toString, then one "index: code" line for each of the 37
        // microcodes.
        StringBuilder linesb = new StringBuilder();
        linesb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            linesb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return linesb.toString();
    }
}
