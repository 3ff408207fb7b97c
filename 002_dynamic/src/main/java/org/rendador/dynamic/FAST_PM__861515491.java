/*
 * Runs one translated block in protected mode: six 32-bit pushes (EBX, ECX, EDX, ESI, EDI, EBP)
 * onto the stack segment, then a byte read from DS at EAX plus 104, masked with 8, and a
 * conditional short jump. The pushes chain the stack pointer through a local, and CPU registers
 * and flags are written only at the end or in a catch. Each catch commits exactly the work of the
 * instructions that finished, advances EIP past them and hands the exception to the CPU.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block to the
 * surrounding compiler framework.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__861515491 extends ProtectedModeTemplateBlock {
    /**
     * Returns 8, the block's instruction count, on the normal path and on every fault path alike.
     */
    public int execute(Processor cpu) {
        int x86Count, tempCount;
        // s starts as the stack segment for the pushes, is switched to DS for the memory read, and
        // then to CS for the jump.
        Segment s = cpu.ss;
        int temp;
        int temp0;
// The value to push is read before the try, so only the memory write and the stack-pointer update
// are inside the guarded region.
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
try {
// The first push uses cpu.esp; each later push uses temp0, the stack pointer returned by the
// previous push, so the six pushes form a chain without touching cpu.esp.
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, cpu.esp);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, cpu.esp);
} catch(ProcessorException e) {
        // No push has completed, so EIP is left where it is, and cpu.esp is not written because
        // temp0 holds nothing yet.
        x86Count = 0; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, temp0);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, temp0);
} catch(ProcessorException e) {
        // Commits the stack pointer left by the pushes that finished. x86Count grows by one per
        // completed push here, so a fault on the third push gives 2 and EIP moves 2 bytes forward.
        cpu.esp = temp0;
        x86Count = 1; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, temp0);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, temp0);
} catch(ProcessorException e) {
        cpu.esp = temp0;
        x86Count = 2; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, temp0);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, temp0);
} catch(ProcessorException e) {
        cpu.esp = temp0;
        x86Count = 3; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, temp0);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, temp0);
} catch(ProcessorException e) {
        cpu.esp = temp0;
        x86Count = 4; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s, temp, temp0);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s, temp0);
} catch(ProcessorException e) {
        cpu.esp = temp0;
        x86Count = 5; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
// The memory operand is addressed through DS, so s now holds the data segment.
s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// The effective address combines EAX with the displacement 104 (0x68).
temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 104);
try {
temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s, temp);
} catch(ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 104);
        // All six pushes finished, so their stack pointer is committed and EIP advances 6 bytes to
        // the instruction whose read faulted; flags are not touched because none have been
        // computed yet.
        cpu.esp = temp0;
        x86Count = 6; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
s = cpu.cs;
// eipNext is built from EIP and 12, the full block length also returned by getX86Length, so the
// branch is measured from the end of the block.
int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41);
temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8));
// Only the zero flag feeds the branch decision; the carry, parity, sign and overflow flags are
// computed later, once the jump either succeeds or faults.
boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp);
int target;
try {
target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(s, eipNext, offset, zf);
} catch(ProcessorException e) {
        // The flag-setting instruction completed before the jump faulted, so all five flags are
        // committed here and EIP advances 10 bytes to point at the jump itself.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        cpu.esp = temp0;
        x86Count = 10; // length of completed x86 instructions
        tempCount = 8; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp);
boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp);
boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);
// EIP takes the helper's result, not eipNext, so the branch outcome decides where execution
// continues.
cpu.eip = target;
cpu.esp = temp0;

        return 8;
    }
    
    /**
     * Must stay equal to the 12 passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 0x0c;
    }

    /**
     * Must match the 8 returned by execute and stored in tempCount in every catch.
     */
    public int getX86Count() {
        return 0x08;
    }
    
    /**
     * Holds 0x1a entries, the same length as the array built by getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[0x1a];
        codes[0] = 0x00c7;
        codes[1] = 0x0202;
        codes[2] = 0x00cb;
        codes[3] = 0x0202;
        codes[4] = 0x00dc;
        codes[5] = 0x0202;
        codes[6] = 0x00cc;
        codes[7] = 0x0202;
        codes[8] = 0x00d0;
        codes[9] = 0x0202;
        codes[10] = 0x00f1;
        codes[11] = 0x0202;
        codes[12] = 0x000e;
        codes[13] = 0x0133;
        codes[14] = 0x0003;
        codes[15] = 0x0068;
        codes[16] = 0x0016;
        codes[17] = 0x001a;
        codes[18] = 0x0008;
        codes[19] = 0x0039;
        codes[20] = 0x0027;
        codes[21] = 0x0000;
        codes[22] = 0x0002;
        codes[23] = 0x0008;
        codes[24] = 0x0029;
        codes[25] = 0x0017;
        return codes;
    }

    /**
     * The values never decrease, running from 1 to 0x0c, which is the block length. The 0x0a
     * entries match the x86Count of 10 used when the jump faults.
     */
    public int[] getPositions() {
        int[] codes = new int[0x1a];
        codes[0] = 0x0001;
        codes[1] = 0x0001;
        codes[2] = 0x0002;
        codes[3] = 0x0002;
        codes[4] = 0x0003;
        codes[5] = 0x0003;
        codes[6] = 0x0004;
        codes[7] = 0x0004;
        codes[8] = 0x0005;
        codes[9] = 0x0005;
        codes[10] = 0x0006;
        codes[11] = 0x0006;
        codes[12] = 0x000a;
        codes[13] = 0x000a;
        codes[14] = 0x000a;
        codes[15] = 0x000a;
        codes[16] = 0x000a;
        codes[17] = 0x000a;
        codes[18] = 0x000a;
        codes[19] = 0x000a;
        codes[20] = 0x000a;
        codes[21] = 0x000a;
        codes[22] = 0x000c;
        codes[23] = 0x000c;
        codes[24] = 0x000c;
        codes[25] = 0x000c;
        return codes;
    }
}
