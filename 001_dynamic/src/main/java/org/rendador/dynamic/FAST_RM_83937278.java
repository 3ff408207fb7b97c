/*
 * Runs a fixed real-mode sequence of seven x86 instructions against a Processor in one call: AX is
 * XORed with itself and pushed, two words read at BP-relative addresses are each moved into BX and
 * pushed, then a return address is pushed and eip is set from the call immediate. Registers are
 * read into locals, changed through RealModeUCodeStaticMethods helpers and written back at the
 * end. Each stack write sits in its own try; on a ProcessorException the work already done is
 * committed, eip is advanced past the finished instructions and the processor's real-mode
 * exception handler is called. getMicrocodes and getPositions describe the same sequence as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_83937278 extends RealModeTemplateBlock
{
    /**
     * Returns 7 on every path, whether the block completes or stops at a failing stack write; that
     * is the count getX86Count reports.
     */
    public int execute(Processor cpu) {
        int microcodesExecuted = 7;
        // SS is read once and reused for all four stack writes.
        Segment segSS = cpu.ss;

        int eax = cpu.eax;

        // Both XOR operands are loaded from the same AX value.
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax);
        // the XOR result feeds every flag computation below
        int xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        // AX is stored before the first push so that both the pushed word and, on a fault, cpu.eax
        // reflect the XOR.
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, xorResult);
        // reg0 is reloaded from the stored eax rather than reusing xorResult, so the push takes
        // the register value.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);

        // Each stack write uses esp as left by the pushes before it; a push's own esp adjustment
        // comes right after its write.
        int esp = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segSS, reg0, esp);
        } catch (ProcessorException e) {
             // A fault here comes after the XOR has taken effect, so its flags and AX are
             // committed; esp and ebx are still unchanged, so they are not written.
             boolean fc = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
             boolean fp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fz = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fs = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fo = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.setOverflowFlag(fo);
            cpu.setSignFlag(fs);
            cpu.setZeroFlag(fz);
            cpu.setParityFlag(fp);
            cpu.setCarryFlag(fc);
            cpu.eax = eax;
            // eip moves to offset 2, where getPositions ends the XOR microcodes, so the finished
            // XOR is not run again.
            cpu.eip += 2;
            // The handler is called only after state is written back, so it sees the committed
            // registers.
            cpu.handleRealModeException(e);
            return microcodesExecuted;
        }

        int ebp = cpu.ebp;

        // The address is BP with a zero base plus the -2 displacement, passed through the 16-bit
        // mask step before the word is loaded.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        // BX takes the loaded word and reg0 is reloaded from BX, so this push also takes the
        // register value.
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);

        // Adjusts esp for the AX push before the second write.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segSS, reg0, esp);
        } catch (ProcessorException e) {
             boolean fc = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
             boolean fp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fz = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fs = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fo = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            // The address state is reset here as on the normal exit, since addr0 has been used by
            // the BP-relative load; esp and ebx have changed by now, so they are committed too.
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(fo);
            cpu.setSignFlag(fs);
            cpu.setZeroFlag(fz);
            cpu.setParityFlag(fp);
            cpu.setCarryFlag(fc);
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eax = eax;
            // Offset 6 is the end position getPositions gives microcodes 7 to 14, the load into BX
            // before this push.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return microcodesExecuted;
        }

        // Here the base comes from MEM_RESET's return value instead of a literal 0, and the
        // displacement is -1 against -2 before.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        // ebx is stored from the local, building on the first BX store rather than on cpu.ebx.
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);

        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segSS, reg0, esp);
        } catch (ProcessorException e) {
             boolean fc = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
             boolean fp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fz = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fs = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fo = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(fo);
            cpu.setSignFlag(fs);
            cpu.setZeroFlag(fz);
            cpu.setParityFlag(fp);
            cpu.setCarryFlag(fc);
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eax = eax;
            // Offset 10 is the end position getPositions gives microcodes 17 to 24.
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return microcodesExecuted;
        }

        // Adjustment for the third push, made before the return-address write.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);

        // The return address is the eip 14 bytes on, just past the block, matching getX86Length.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);

        try {
            // This write takes eip as its value; a fault leaves the local unused and moves cpu.eip
            // by 11 instead.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(segSS, esp, eip);
        } catch (ProcessorException e) {
             boolean fc = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
             boolean fp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fz = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fs = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
             boolean fo = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(fo);
            cpu.setSignFlag(fs);
            cpu.setZeroFlag(fz);
            cpu.setParityFlag(fp);
            cpu.setCarryFlag(fc);
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eax = eax;
            // Offset 11 is where getPositions ends microcodes 25 and 26, the last push.
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return microcodesExecuted;
        }

        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);

        // 748 is 0x2ec, the same value getMicrocodes lists; it is combined with the return-address
        // eip to give the new eip.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(748);
        eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, reg0);

         // Flags come from xorResult, never from the later loads, just as in each fault path.
         boolean fc = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
         boolean fp = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
         boolean fz = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
         boolean fs = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
         boolean fo = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(fo);
        cpu.setSignFlag(fs);
        cpu.setZeroFlag(fz);
        cpu.setParityFlag(fp);
        cpu.setCarryFlag(fc);
        // cpu.eip is assigned only here; every fault path adds an offset to it instead.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.eax = eax;
        return microcodesExecuted;
    }

    /**
     * Byte length of the seven instructions; must equal the 14 passed to EIP_UPDATE in execute.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Seven instructions, matching the end positions 2, 3, 6, 7, 10, 11 and 14 in getPositions.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * 31 entries, one per getPositions entry; the -2, -1 and 0x2ec entries are the immediates
     * execute uses.
     */
    public int[] getMicrocodes() {
        return new int[] {
          0x00000006,

          0x0000003f,

          0x00000029,

          0x0000000c,

          0x00000032,

          0x00000006,

          0x00000004,

          0x00000005,

          0x00000007,

          0x00000003,

          0xfffffffe,

          0x00000001,

          0x0000004f,

          0x0000000f,

          0x00000000,

          0x00000019,

          0x00000004,

          0x00000005,

          0x00000007,

          0x00000003,

          0xffffffff,

          0x00000001,

          0x0000004f,

          0x0000000f,

          0x00000000,

          0x00000019,

          0x00000004,

          0x00000002,

          0x0000000d,

          0x000002ec,

          0x0000001c,

        };
    }

    /**
     * For each microcode, the byte offset at which its x86 instruction ends; the fault paths in
     * execute move eip to the end of the last finished instruction.
     */
    public int[] getPositions() {
        return new int[] {
           2,  //microcode 0

           2,  //microcode 1

           2,  //microcode 2

           2,  //microcode 3

           2,  //microcode 4

           3,  //microcode 5

           3,  //microcode 6

           6,  //microcode 7

           6,  //microcode 8

           6,  //microcode 9

           6,  //microcode 10

           6,  //microcode 11

           6,  //microcode 12

           6,  //microcode 13

           6,  //microcode 14

           7,  //microcode 15

           7,  //microcode 16

          10,  //microcode 17

          10,  //microcode 18

          10,  //microcode 19

          10,  //microcode 20

          10,  //microcode 21

          10,  //microcode 22

          10,  //microcode 23

          10,  //microcode 24

          11,  //microcode 25

          11,  //microcode 26

          14,  //microcode 27

          14,  //microcode 28

          14,  //microcode 29

          14,  //microcode 30

        };
    }

    /**
     * Prints toString followed by one "index: value" line per microcode, with values in decimal.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i=0; i<microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
