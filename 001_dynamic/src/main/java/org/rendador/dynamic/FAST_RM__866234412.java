/*
 * Runs five real-mode instructions spanning nine bytes: push BP, copy the new SP into BP, OR the
 * byte at SS:BP+6 with 64, pop BP, then a 16-bit IRET that reloads EIP, CS and FLAGS from the
 * stack. Each group of memory accesses sits in its own try block. Each catch commits only the
 * results of instructions finished before the fault, advances EIP by their combined byte length,
 * and passes the exception to handleRealModeException. On success, registers and flags reach the
 * Processor only after the last memory read.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__866234412 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // This value is returned unchanged from every exit, so five instructions are reported
        // whether or not a fault cut the block short.
        int instructionCounter = 5;
        Segment seg1 = cpu.ss;
        int reg0 = cpu.ebp;
        // SS and SP are read once here and reused by the later POP and IRET steps.
        int addr0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(reg0);
        int reg1 = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg1, addr0, reg1);
        } catch (ProcessorException e) {
            // Nothing has completed when the first push faults, so EIP stays at the block start
            // and no register is touched.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return instructionCounter;
        }

        Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1);
        int addr1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
        // BP is taken from SP after the push, so it points at the word just pushed.
        int reg2 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(addr1));
        // The operand offset is BP plus the byte displacement 6, passed through ADDR_MASK16. Its
        // segment comes from LOAD_SEG_SS.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, reg2), 6));
        int reg3;
        try {
            // A fault in either the read or the write commits the push and the BP copy, 1 + 2
            // bytes, hence EIP += 3.
            reg3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr0);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg2, addr0, RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
        } catch (ProcessorException e) {
            cpu.ebp = reg2;
            cpu.esp = addr1;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return instructionCounter;
        }

        int reg4;
        try {
            reg4 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg1, addr1);
        } catch (ProcessorException e) {
            // The OR's flags are recomputed here from reg3 instead of being kept. On the success
            // path the IRET's FLAGS load replaces them, so they are written only when a later step
            // faults.
            boolean cflag0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean zflag0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean sflag0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean oflag0 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);
            cpu.ebp = reg2;
            cpu.esp = addr1;
            // Seven bytes are committed: push 1, copy 2 and OR 4, matching the value 7 in
            // getPositions.
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return instructionCounter;
        }

        int reg5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(addr1));
        int addr2;
        Segment seg3;
        int reg6;
        try {
            // The three IRET stack reads share one try block, so a fault on any of them leaves CS,
            // EIP and FLAGS at their prior values.
            addr2 = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(seg1, reg5);
            seg3 = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, seg1, reg5);
            reg6 = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(seg1, reg5);
        } catch (ProcessorException e) {
            // The POP has finished at this point, so BP takes the popped word, ESP the post-pop
            // value, and EIP moves 8 bytes to the IRET.
            int reg7 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg2, reg4);
            boolean cflag1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean zflag1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean sflag1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg3, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            boolean oflag1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag1);
            cpu.setSignFlag(sflag1);
            cpu.setZeroFlag(zflag1);
            cpu.setParityFlag(pflag1);
            cpu.setCarryFlag(cflag1);
            cpu.ebp = reg7;
            cpu.esp = reg5;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return instructionCounter;
        }

        int reg8 = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(reg5);
        // BP's popped value is applied only on this path. All eleven flag fields are unpacked from
        // the popped FLAGS word reg6.
        int reg7 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg2, reg4);
        boolean cflag2 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean pflag2 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean aflag0 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean zflag2 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean sflag2 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean tflag0 = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean iflag0 = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean oflag2 = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean dflag0 = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(reg6);
        boolean ntflag0 = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(reg6);
        int iopl0 = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(reg6);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.cs = seg3;
        cpu.eflagsIOPrivilegeLevel = iopl0;
        cpu.eflagsNestedTask = ntflag0;
        cpu.eflagsDirection = dflag0;
        cpu.setOverflowFlag(oflag2);
        // The interrupt-enable flag and its "soon" counterpart are both set from the same popped
        // bit.
        cpu.eflagsInterruptEnable = iflag0;
        cpu.eflagsInterruptEnableSoon = iflag0;
        cpu.eflagsTrap = tflag0;
        cpu.setSignFlag(sflag2);
        cpu.setZeroFlag(zflag2);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag2);
        cpu.setCarryFlag(cflag2);
        cpu.eip = addr2;
        cpu.ebp = reg7;
        cpu.esp = reg8;
        return instructionCounter;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        return new int[]{31, 4, 19, 17, 5, 7, 3, 6, 1, 22, 26, 64, 84, 66, 39, 0, 11, 17, 10, 2, 106, 118};
    }

    /**
     * Entries pair with getMicrocodes by index and mark where each instruction ends (1, 3, 7, 8,
     * 9). All microcodes of one instruction share a value.
     */
    public int[] getPositions()
    {
        return new int[]{1, 1, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 9, 9, 9};
    }

    /**
     * Prints toString, then one "index: microcode" line per entry, 22 lines for this block.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
