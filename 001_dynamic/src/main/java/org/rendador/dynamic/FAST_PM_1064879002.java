/*
 * Runs a fixed run of five x86 instructions in protected mode as one precompiled block, working on
 * a local copy of EAX and writing registers, flags and EIP back to the Processor only at the end
 * or when a step throws. In order, the steps combine AL with itself and store that byte at a fixed
 * DS address, read two 16-bit words from fixed DS addresses, move the first word into AX, subtract
 * the second from it and take a conditional jump on the zero flag. Each ProcessorException handler
 * commits the state reached so far, moves EIP to the start of the step that threw and passes the
 * exception to the processor. getMicrocodes and getPositions describe the same block as two
 * parallel 29-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1064879002 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5 on every path, the same count getX86Count reports, whether the block runs to the
     * end or stops at an exception.
     */
    public int execute(final Processor cpu) {
        // DS is read once and reused for all three memory accesses.
        Segment load=cpu.ds;
        Segment seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(load);

        int addr0=0;
        addr0=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1889858);

        // Every exit path, normal or exceptional, copies LocalEAX back to cpu.eax before
        // returning.
        int LocalEAX=cpu.eax;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(LocalEAX);

        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(LocalEAX);

        // Both operands come from the same LocalEAX snapshot, and reg2 is kept because the
        // byte-operation flags in the handlers below are derived from it.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);

        LocalEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(LocalEAX, reg2);

        // the byte written to memory is AL reloaded from the updated register
        int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(LocalEAX);

        // If the byte store throws, the XOR has already completed, so its result in LocalEAX and
        // its flags are committed.
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg02);

        } catch(ProcessorException e) {

            // Carry and overflow take no operand, so only parity, zero and sign depend on the
            // result reg2.
            boolean cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

            boolean pflag8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean zflag8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean sflag8 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean oflag8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889858);

            cpu.setOverflowFlag(oflag8);
            cpu.setSignFlag(sflag8);
            cpu.setZeroFlag(zflag8);
            cpu.setParityFlag(pflag8);
            cpu.setCarryFlag(cflag8);
            cpu.eax = LocalEAX;

            // 2 is the first distinct value in getPositions, the byte offset where the store
            // instruction starts.
            cpu.eip += 2;

            cpu.handleProtectedModeException(e);

            return 5;
        }

        Segment seg02=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(load);

        int addr02=0;

        // The new fixed address is built on the base from MEM_RESET rather than on addr0 from the
        // store.
        addr02=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889938);

        int reg03=0;

        // If this read throws, AX is still unchanged, so the committed flags are again those of
        // the byte operation and EIP is set to offset 7.
        try {
        reg03=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg02, addr02);

        } catch(ProcessorException e) {

            boolean cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

            boolean pflag8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean zflag8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean sflag8 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean oflag8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889938);

            cpu.setOverflowFlag(oflag8);
            cpu.setSignFlag(sflag8);
            cpu.setZeroFlag(zflag8);
            cpu.setParityFlag(pflag8);
            cpu.setCarryFlag(cflag8);
            cpu.eax = LocalEAX;

            cpu.eip += 7;

            cpu.handleProtectedModeException(e);

            return 5;
        }

        Segment seg03=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(load);

        int addr03=0;

        addr03=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889940);

        int reg13=0;

        // If this second read throws, the first read counts as complete: the handler moves its
        // value into AX before committing and sets EIP to offset 13.
        try {
        reg13=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg03, addr03);

        } catch(ProcessorException e) {

            LocalEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(LocalEAX, reg03);

            boolean cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

            boolean pflag8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean zflag8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean sflag8 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2);

            boolean oflag8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889940);

            cpu.setOverflowFlag(oflag8);
            cpu.setSignFlag(sflag8);
            cpu.setZeroFlag(zflag8);
            cpu.setParityFlag(pflag8);
            cpu.setCarryFlag(cflag8);

            cpu.eax = LocalEAX;

            cpu.eip += 13;

            cpu.handleProtectedModeException(e);

            return 5;
        }

        // AX is written only after both reads succeed, so this path and the third handler give AX
        // the same value.
        LocalEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(LocalEAX, reg03);

        Segment seg03_3=cpu.cs;
        int eip=0;

        // The fall-through EIP is the current EIP plus 26, the full length from getX86Length, and
        // the jump below starts from this value.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);

        int reg03_3=0;

        reg03_3=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1134);

        int reg03_4=0;

        reg03_4=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(LocalEAX);

        int reg23_2=0;

        // AX minus the second word. Only the zero flag is needed before the jump; the other SUB
        // flags are derived afterwards on both paths.
        reg23_2=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg03_4, reg13);

        boolean zflag3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

        try {
        // The branch decision uses zflag3 together with the operand 1134 and the CS segment; if it
        // is not taken, eip keeps the fall-through value.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg03_3, eip, reg03_3, zflag3);

        } catch(ProcessorException e) {

            // A throwing jump still leaves the subtraction done, so all six SUB flags are
            // committed and EIP is set to offset 20, the start of the jump.
            boolean cflag9 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

            boolean pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

            int reg2sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg03_4);

            boolean aflag9 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg23_2, reg13, reg2sub);

            boolean sflag9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

            boolean oflag9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg23_2, reg13, reg2sub);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag9);
            cpu.setSignFlag(sflag9);
            cpu.setZeroFlag(zflag3);
            cpu.setAuxiliaryCarryFlag(aflag9);
            cpu.setParityFlag(pflag9);
            cpu.setCarryFlag(cflag9);
            cpu.eax = LocalEAX;

            cpu.eip += 20;

            cpu.handleProtectedModeException(e);

            return 5;
        }

        // The byte-operation flags are not computed on this path, because the subtraction writes
        // overflow, sign, zero, parity and carry, which covers every flag the XOR sets.
        boolean cflag9 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

        boolean pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

        // reg2sub is derived from the AX operand and, together with the result and the second
        // word, feeds the auxiliary-carry and overflow calculations.
        int reg2sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg03_4);

        boolean aflag9 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg23_2, reg13, reg2sub);

        boolean sflag9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg23_2);

        boolean oflag9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg23_2, reg13, reg2sub);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag9);
        cpu.setSignFlag(sflag9);
        cpu.setZeroFlag(zflag3);
        cpu.setAuxiliaryCarryFlag(aflag9);
        cpu.setParityFlag(pflag9);
        cpu.setCarryFlag(cflag9);
        // On the normal path this is the only write to cpu.eip, and it holds either the
        // fall-through value or the branch result.
        cpu.eip = eip;

        cpu.eax = LocalEAX;

        return 5;
    }

    /**
     * Total byte length of the five instructions, equal to the last value in getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Equals the number of distinct values in getPositions and the value execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Index i pairs with index i of getPositions; the three fixed addresses and 1134 appear inline
     * as operand entries.
     */
    public int[] getMicrocodes() {
        int[] mc = new int[29];

        mc[0]=34;
        mc[1]=73;
        mc[2]=41;
        mc[3]=24;
        mc[4]=39;
        mc[5]=34;
        mc[6]=14;
        mc[7]=229;
        mc[8]=1889858;
        mc[9]=66;
        mc[10]=0;
        mc[11]=14;
        mc[12]=229;
        mc[13]=1889938;
        mc[14]=9;
        mc[15]=12;
        mc[16]=0;
        mc[17]=6;
        mc[18]=14;
        mc[19]=229;
        mc[20]=1889940;
        mc[21]=52;
        mc[22]=16;
        mc[23]=36;
        mc[24]=0;
        mc[25]=2;
        mc[26]=255;
        mc[27]=1134;
        mc[28]=418;
        return mc;
    }

    /**
     * Each entry is the end offset of the instruction that microcode i belongs to: 5 entries end
     * at 2, 6 at 7, 6 at 13, 8 at 20 and 4 at 26, which gives 29 in all.
     */
    public int[] getPositions() {
        int[] mc = new int[29];

        mc[0]=2;
        mc[1]=2;
        mc[2]=2;
        mc[3]=2;
        mc[4]=2;
        mc[5]=7;
        mc[6]=7;
        mc[7]=7;
        mc[8]=7;
        mc[9]=7;
        mc[10]=7;
        mc[11]=13;
        mc[12]=13;
        mc[13]=13;
        mc[14]=13;
        mc[15]=13;
        mc[16]=13;
        mc[17]=20;
        mc[18]=20;
        mc[19]=20;
        mc[20]=20;
        mc[21]=20;
        mc[22]=20;
        mc[23]=20;
        mc[24]=20;
        mc[25]=26;
        mc[26]=26;
        mc[27]=26;
        mc[28]=26;
        return mc;
    }

    /**
     * Builds one toString line, then one "index: value" line for each of the 29 microcodes.
     */
    public String getDisplayString() {
        StringBuilder s = new StringBuilder();
        s.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i<mc.length; i++)
            s.append(i).append(": ").append(mc[i]).append('\n');
        return s.toString();
    }
}
