/*
 * Runs a fixed group of eight real-mode x86 instructions, 15 bytes long, as one compiled block
 * over the Processor's registers. execute keeps EAX, ESP and DS in locals and writes them back to
 * cpu only after every step succeeds. Each try guards one memory or segment step, and its catch
 * commits the state reached so far, moves eip forward and passes the exception to
 * handleRealModeException. getMicrocodes and getPositions give parallel 28-entry arrays that
 * describe the block, and getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2072600393 extends RealModeTemplateBlock
{
    /**
     * Returns 8, the value getX86Count reports, on the normal path and on every fault path.
     * Results stay in locals until the final block, so each catch must write back exactly the
     * state reached before its fault.
     */
    public int execute(Processor cpu)
    {
        // cpu.ss is read once, and both stack writes go through this segment.
        Segment ss = cpu.ss;
        int eax = cpu.eax;
        int value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // addr starts at the current ESP, and cpu.esp is not changed before a commit, so a fault
        // in the first push leaves ESP unchanged.
        int addr = cpu.esp;
        // If the 32-bit push faults, no register has changed yet, so the catch only sets the
        // interrupt-enable flags from the STI helper, adds 1 to eip and hands off the exception.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, value, addr);
        } catch (ProcessorException e) {boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI(); cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = iflag;cpu.eip = cpu.eip + 1; cpu.handleRealModeException(e); return 8;}
        Segment seg = cpu.ds;
        int pushAddr;
        // pushAddr is ESP after the 32-bit push and is the base for the 16-bit push. If this write
        // faults, the catch recomputes that value, commits it as ESP and adds 3 to eip.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(seg), pushAddr = RealModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_esp((addr)));
        } catch (ProcessorException e) {addr = RealModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_esp((addr));boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI(); cpu.eflagsInterruptEnable = iflag; cpu.eflagsInterruptEnableSoon = iflag;cpu.esp = addr; cpu.eip = cpu.eip + 3; cpu.handleRealModeException(e); return 8;}
        // AX cleared by XOR AX,AX
        int xorEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
        // value now holds the zeroed AX, which becomes the new DS selector in the next step.
        value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(xorEax);
        // The new DS exists only in seg until commit. If this step throws, the catch recomputes
        // the XOR's 16-bit flags from the original eax, commits the cleared AX and the ESP after
        // both pushes, and adds 6 to eip.
        try {
        seg = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(value, seg);
        } catch (ProcessorException e) {addr = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp((pushAddr)); boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(); boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI(); boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(); cpu.setOverflowFlag(oflag); cpu.eflagsInterruptEnable = iflag; cpu.eflagsInterruptEnableSoon = iflag; cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag); cpu.esp = addr; cpu.eax = xorEax; cpu.eip = cpu.eip + 6; cpu.handleRealModeException(e); return 8;}
        Segment tmp_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((seg));
        // The immediate word 1088 is masked to 16 bits and used as the byte offset to read through
        // the new DS.
        int tmp_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1088));
        // A fault on this byte load commits everything before it, including the new DS, and adds 8
        // to eip. The flags committed are those of the XOR, because the OR has not run yet.
        try {
            value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tmp_seg, tmp_addr);
        } catch (ProcessorException e) {addr = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp((pushAddr)); boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(); boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))); boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI(); boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(); RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1088));cpu.ds = seg; cpu.setOverflowFlag(oflag); cpu.eflagsInterruptEnable = iflag; cpu.eflagsInterruptEnableSoon = iflag; cpu.setSignFlag(sflag); cpu.setZeroFlag(zflag); cpu.setParityFlag(pflag); cpu.setCarryFlag(cflag); cpu.esp = addr; cpu.eax = xorEax; cpu.eip = cpu.eip + 8; cpu.handleRealModeException(e); return 8;}
        // The loaded byte is stored into the AL part of the cleared EAX value.
        int loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(xorEax, value);
        // ORing AL with itself leaves its value unchanged but yields the flags. For example, a
        // loaded byte of 0 gives orResult 0, so zflag is true.
        int orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(loadedEax));
        value = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax, orResult);
        // Applying the second stack adjustment to pushAddr gives the final ESP after both pushes.
        addr = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp((pushAddr));
        // The fall-through target is eip + 15, the block length that getX86Length reports.
        int jump_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(orResult);
        // The JZ helper receives this fall-through eip, displacement 16 and zflag, and chooses the
        // final eip from them.
        jump_eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag((jump_eip), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16), zflag);
        {
        // On the normal path the 8-bit flags of the OR are committed. The XOR's 16-bit flags are
        // written only on the later fault paths.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(orResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(orResult);
        boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI();
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success this is the only point where DS, the flags, EIP, ESP and EAX reach cpu.
        cpu.ds = seg;
        cpu.setOverflowFlag(oflag);
        cpu.eflagsInterruptEnable = iflag;
        cpu.eflagsInterruptEnableSoon = iflag;
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = jump_eip;
        cpu.esp = addr;
        cpu.eax = value;
        return 8;
        }
    }

    /**
     * Gives the byte length of the whole block. The last entry of getPositions and the
     * fall-through offset in execute are also 15.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * Gives the number of x86 instructions in the block, which is also the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 28-entry array on each call, and entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[28];
        codes[0] = 101;
        codes[1] = 152;
        codes[2] = 165;
        codes[3] = 51;
        codes[4] = 4;
        codes[5] = 6;
        codes[6] = 63;
        codes[7] = 41;
        codes[8] = 12;
        codes[9] = 50;
        codes[10] = 6;
        codes[11] = 37;
        codes[12] = 14;
        codes[13] = 49;
        codes[14] = 1088;
        codes[15] = 1;
        codes[16] = 22;
        codes[17] = 24;
        codes[18] = 0;
        codes[19] = 34;
        codes[20] = 73;
        codes[21] = 84;
        codes[22] = 24;
        codes[23] = 39;
        codes[24] = 2;
        codes[25] = 8;
        codes[26] = 16;
        codes[27] = 45;

        return codes;
    }

    /**
     * Positions never decrease, run from 1 to 15 and match getMicrocodes in length. The eip
     * offsets 1, 3, 6 and 8 used by the fault paths in execute all appear among them.
     */
    public int[] getPositions()
    {
        int[] pos    = new int[28];
        pos[0] = 1;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 6;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 8;
        pos[11] = 8;
        pos[12] = 11;
        pos[13] = 11;
        pos[14] = 11;
        pos[15] = 11;
        pos[16] = 11;
        pos[17] = 11;
        pos[18] = 11;
        pos[19] = 13;
        pos[20] = 13;
        pos[21] = 13;
        pos[22] = 13;
        pos[23] = 13;
        pos[24] = 15;
        pos[25] = 15;
        pos[26] = 15;
        pos[27] = 15;
        return pos;
    }

    /**
     * Prints the block's toString followed by one "index: value" line per microcode. getMicrocodes
     * is called once, so its array is built only once here.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString());
        buf.append('\n');

        int[] code = getMicrocodes();

        for (int i = 0; i < code.length; i++)
        {
            buf.append(i);
            buf.append(": ");
            buf.append(code[i]);
            buf.append('\n');
        }

        return buf.toString();
    }
}
