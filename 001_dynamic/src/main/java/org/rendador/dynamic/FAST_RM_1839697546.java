/*
 * Runs a fixed sequence of real-mode steps against a Processor in one call. It stores the value
 * read from cpu.eax as a word at an SS:BP-based address with displacement -8, then loads words at
 * displacements -6 and -8. The -6 word goes to AX, 4 is added to SP, the -8 word is subtracted
 * from AX, and the next EIP is chosen from the zero result. No field of cpu is written until all
 * three memory accesses succeed. Each catch block commits its own partial state, then passes the
 * exception to handleRealModeException. getMicrocodes and getPositions describe the same 36 steps,
 * and getDisplayString prints the codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One executable block: execute performs the work, and the getters report its 16-byte length, its
 * 5-count and its 36 step codes with their byte positions.
 */
public class FAST_RM_1839697546 extends RealModeTemplateBlock {
    /**
     * Returns temp_int on every path, normal or faulting, so callers always get 5, the same value
     * getX86Count reports.
     */
    public int execute(Processor cpu) {
        // Never reassigned; it is the single return value shared by the three catch blocks and the
        // normal exit.
        int temp_int = 5;
        Segment ss;
        Segment seg;
        int ebp;
        int eax;
        int esp;
        int ad;
        int reg0;
        int ed;
        int temp0;
        int reg1_1;
        int reg0_1;
        int reg0_2;
        int reg0_3;
        int reg2_1;
        int newEip;
        // Flag values are computed into these locals and pushed to cpu only at a commit point, so
        // the processor's flags stay untouched while a memory access can still throw.
        boolean oFlag;
        boolean sFlag;
        boolean zFlag;
        boolean aFlag;
        boolean pFlag;
        boolean cFlag;

        // SS is read from cpu once; the same Segment object is reused for the loads at the later
        // steps, so all three accesses go through one segment snapshot.
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The address is built by passing base 0 and the captured cpu.ebp through the BP helper,
        // then adding -8 via the IB helper, then applying MASK16; ebp stays cached for the later
        // addresses.
        ad = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -8));
        // eax is captured here and reused at the AX store on the normal path and in the third
        // handler, so cpu.eax is read only once per call.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax);
        try {
            // First access that can throw ProcessorException; nothing on cpu has been changed yet
            // when it does.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, ad, reg0);
        } catch (ProcessorException exception) {
            // In every handler ESP is re-read from cpu, the word immediate 4 is added to it, and
            // the same sum is fed to each flag helper, so the committed flags belong to that
            // addition.
            ed = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            pFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            aFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            sFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            oFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -8));
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.esp = ed;
            // Advancing by 3 matches the position entry shared by microcodes 0 to 5, so EIP points
            // past the bytes already covered before the fault is handled.
            cpu.eip += 3;
            // The handler commits registers first and only then delegates, so
            // handleRealModeException sees the updated flags, ESP and EIP; execution of this block
            // then ends with 5.
            cpu.handleRealModeException(exception);
            return temp_int;
        }
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The base here comes from MEM_RESET rather than the literal 0 used at the first address,
        // and the displacement is -6.
        ad = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
        try {
            // The loaded word is held in temp0 and reaches AX only through the STORE0_AX helper
            // later, so a fault here leaves AX unchanged.
            temp0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, ad);
        } catch (ProcessorException exception) {
            ed = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            pFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            aFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            sFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            oFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.esp = ed;
            // Advances by 6, the position of microcodes 6 to 13.
            cpu.eip += 6;
            cpu.handleRealModeException(exception);
            return temp_int;
        }
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ad = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
        try {
            // Reads the word at displacement -8, the same address written at the first step; this
            // value is the subtrahend of the later SUB.
            reg1_1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg, ad);
        } catch (ProcessorException exception) {
            // Unlike the earlier handlers, this one also commits AX, because the load into temp0
            // had already succeeded before this fault.
            reg0_1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, temp0);
            ed = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            pFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            aFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            sFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            oFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.esp = ed;
            cpu.eax = reg0_1;
            // Advances by 9, the position of microcodes 14 to 21.
            cpu.eip += 9;
            cpu.handleRealModeException(exception);
            return temp_int;
        }
        // Normal path: every memory access has succeeded, so the AX value is now computed from the
        // cached eax and temp0.
        reg0_1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, temp0);
        // ESP is re-read from cpu here too; the flags of this SP addition are never computed on
        // this path, and only the SUB flags below are committed.
        ed = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        reg0_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0_1);
        // reg0_2 is the AX value just produced and reg1_1 the word from displacement -8; their
        // difference reg0_3 drives every flag below.
        reg0_3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1);
        zFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        // The jump helper receives cpu.eip advanced by the 16-byte block length, the immediate 131
        // and zFlag, so the branch decision depends only on whether reg0_3 yields zero.
        newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O16_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(131), zFlag);
        cFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        pFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        // reg2_1 is derived from the minuend and is passed, with the result and subtrahend, to the
        // auxiliary-carry and overflow helpers, which need all three operands.
        reg2_1 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2);
        aFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg2_1);
        sFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        oFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg2_1);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All commits happen after every fallible step. The flags are set first, then EIP, ESP and
        // AX, so a fault can never leave a half-updated register set from this path.
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setAuxiliaryCarryFlag(aFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // newEip replaces EIP outright instead of adding to it, because the jump helper already
        // included the 16-byte advance.
        cpu.eip = newEip;
        cpu.esp = ed;
        cpu.eax = reg0_1;
        return temp_int;
    }

    /**
     * Byte length of the whole block; the same 16 is passed to the EIP update in execute and
     * equals the last entry of getPositions.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * Count matching the 5 returned by execute and the five distinct values in getPositions.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Returns a new 36-entry array on each call. The values -8, -6 and 131 here are the same
     * displacements and jump immediate used in execute.
     */
    public int[] getMicrocodes() {
        int[] temp_codes = new int[36];
        temp_codes[ 0 ] = 19;
        temp_codes[ 1 ] = 27;
        temp_codes[ 2 ] = 4;
        temp_codes[ 3 ] = 20;
        temp_codes[ 4 ] = 33;
        temp_codes[ 5 ] = 35;
        temp_codes[ 6 ] = 6;
        temp_codes[ 7 ] = 5;
        temp_codes[ 8 ] = 7;
        temp_codes[ 9 ] = 3;
        temp_codes[ 10 ] = -8;
        temp_codes[ 11 ] = 1;
        temp_codes[ 12 ] = 21;
        temp_codes[ 13 ] = 0;
        temp_codes[ 14 ] = 5;
        temp_codes[ 15 ] = 7;
        temp_codes[ 16 ] = 3;
        temp_codes[ 17 ] = -6;
        temp_codes[ 18 ] = 1;
        temp_codes[ 19 ] = 9;
        temp_codes[ 20 ] = 12;
        temp_codes[ 21 ] = 0;
        temp_codes[ 22 ] = 6;
        temp_codes[ 23 ] = 5;
        temp_codes[ 24 ] = 7;
        temp_codes[ 25 ] = 3;
        temp_codes[ 26 ] = -8;
        temp_codes[ 27 ] = 1;
        temp_codes[ 28 ] = 52;
        temp_codes[ 29 ] = 16;
        temp_codes[ 30 ] = 36;
        temp_codes[ 31 ] = 0;
        temp_codes[ 32 ] = 2;
        temp_codes[ 33 ] = 13;
        temp_codes[ 34 ] = 131;
        temp_codes[ 35 ] = 104;
        return temp_codes;
    }

    /**
     * Parallel to getMicrocodes, index for index, giving for each step the byte offset reached
     * within the block. The values rise in five runs: 3, 6, 9, 12 and 16. The first three match
     * the EIP advances in the handlers, and the last matches getX86Length.
     */
    public int[] getPositions() {
        int[] temp_positions = new int[36];
        temp_positions[ 0 ] = 3;
        temp_positions[ 1 ] = 3;
        temp_positions[ 2 ] = 3;
        temp_positions[ 3 ] = 3;
        temp_positions[ 4 ] = 3;
        temp_positions[ 5 ] = 3;
        temp_positions[ 6 ] = 6;
        temp_positions[ 7 ] = 6;
        temp_positions[ 8 ] = 6;
        temp_positions[ 9 ] = 6;
        temp_positions[ 10 ] = 6;
        temp_positions[ 11 ] = 6;
        temp_positions[ 12 ] = 6;
        temp_positions[ 13 ] = 6;
        temp_positions[ 14 ] = 9;
        temp_positions[ 15 ] = 9;
        temp_positions[ 16 ] = 9;
        temp_positions[ 17 ] = 9;
        temp_positions[ 18 ] = 9;
        temp_positions[ 19 ] = 9;
        temp_positions[ 20 ] = 9;
        temp_positions[ 21 ] = 9;
        temp_positions[ 22 ] = 12;
        temp_positions[ 23 ] = 12;
        temp_positions[ 24 ] = 12;
        temp_positions[ 25 ] = 12;
        temp_positions[ 26 ] = 12;
        temp_positions[ 27 ] = 12;
        temp_positions[ 28 ] = 12;
        temp_positions[ 29 ] = 12;
        temp_positions[ 30 ] = 12;
        temp_positions[ 31 ] = 12;
        temp_positions[ 32 ] = 16;
        temp_positions[ 33 ] = 16;
        temp_positions[ 34 ] = 16;
        temp_positions[ 35 ] = 16;
        return temp_positions;
    }

    /**
     * Prints toString() on the first line, then one "index: code" line per microcode, so the
     * listing always has 36 numbered lines after the header.
     */
    public String getDisplayString() {
        StringBuilder temp_sb = new StringBuilder();
        temp_sb.append(toString()).append('\n');
        int[] temp_codes = getMicrocodes();
        for (int temp_i = 0; temp_i < temp_codes.length; temp_i++)
            temp_sb.append(temp_i).append(": ").append(temp_codes[ temp_i ]).append('\n');
        return temp_sb.toString();
    }
}
