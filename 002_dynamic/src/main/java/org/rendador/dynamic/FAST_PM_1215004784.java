/*
 * Runs three x86 instructions in protected mode: a word load from DS at ECX+2*ESI+48 into AX, an
 * AND of EAX with 0xFFFF, and a near call with a relative offset of -92. The return address is
 * pushed on SS:ESP first, inside the same try as the register work. The new ESP, EIP, EAX and the
 * flags are committed only after the call succeeds. The fault handlers commit the finished
 * instructions and point EIP at the faulting one.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1215004784 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every path, the same as getX86Count.
     */
    public int execute(Processor cpu) {
        int temp_int;
        Segment temp_seg;
        boolean CF, PF, ZF, SF, OF;
        temp_seg = cpu.ds;
        temp_seg = seg0_nef_LOAD_SEG_DS_ds(temp_seg);
        temp_int = addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        temp_int = addr0_nef_ADDR_2ESI_addr0_esi(temp_int, cpu.esi);
        temp_int = addr0_nef_ADDR_IB_addr0_immediate(temp_int, 48);
        try {
            temp_int = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg, temp_int);
        } catch (ProcessorException pe0) {
            // The handler recomputes the address for no result. EIP stays at the block start
            // because nothing was committed.
            temp_int = addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            temp_int = addr0_nef_ADDR_2ESI_addr0_esi(temp_int, cpu.esi);
            addr0_nef_ADDR_IB_addr0_immediate(temp_int, 48);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return 3;
        }
        int temp_int0 = temp_int;
        temp_seg = cpu.ss;
        // The ESP value before the call. It is used for the return-address write and to derive the
        // new ESP.
        int temp_int1 = cpu.esp;
        // 15 is the whole block length, so the pushed return address is the byte after the call.
        temp_int = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int temp_int4 = temp_int;
        int temp_int16;
        int temp_int15;
        int temp_int17;
        try {
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(temp_seg, temp_int1, temp_int4);
            // The word is merged into the low half of EAX. If EAX is 0x12345678 and the word is
            // 0xABCD, the merge gives 0x1234ABCD, and the AND leaves 0x0000ABCD.
            temp_int15 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp_int0);
            temp_int = reg0_nef_LOAD0_EAX_eax(temp_int15);
            int temp_int14 = reg1_nef_LOAD1_ID_immediate(65535);
            temp_int16 = reg0_nef_AND_reg0_reg1(temp_int, temp_int14);
            temp_int15 = eax_nef_STORE0_EAX_reg0(temp_int16);
            temp_int17 = esp_nef_CALL_O32_A32_ss_esp(temp_seg, temp_int1);
            temp_int = reg0_nef_LOAD0_ID_immediate(-92);
            // The target is -92 relative to the return address, that is, 77 bytes before the block
            // start.
            temp_int = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, temp_int4, temp_int);
        } catch (ProcessorException pe1) {
            // A fault in the call still counts the load and the AND as done. EAX and the AND flags
            // are committed, and EIP moves 10 bytes to the call. ESP keeps its old value.
            temp_int15 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp_int0);
            temp_int = reg0_nef_LOAD0_EAX_eax(temp_int15);
            int temp_int14 = reg1_nef_LOAD1_ID_immediate(65535);
            temp_int16 = reg0_nef_AND_reg0_reg1(temp_int, temp_int14);
            temp_int15 = eax_nef_STORE0_EAX_reg0(temp_int16);
            // For AND, CF and OF come out with no operands, while PF, ZF and SF depend on the
            // result. AF is never written here.
            CF = cflag_nef_BITWISE_FLAGS_O32();
            PF = pflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
            ZF = zflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
            SF = sflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
            OF = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF);
            cpu.setSignFlag(SF);
            cpu.setZeroFlag(ZF);
            cpu.setParityFlag(PF);
            cpu.setCarryFlag(CF);
            cpu.eax = temp_int15;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe1);
            return 3;
        }
        CF = cflag_nef_BITWISE_FLAGS_O32();
        PF = pflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
        ZF = zflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
        SF = sflag_nef_BITWISE_FLAGS_O32_reg0(temp_int16);
        OF = oflag_nef_BITWISE_FLAGS_O32();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        cpu.eip = temp_int;
        // ESP changes only on this success path, together with the new EIP and EAX.
        cpu.esp = temp_int17;
        cpu.eax = temp_int15;
        return 3;
    }

    public int getX86Length() {
        // Matches the 15 used for the return address.
        return 15;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{0x0000000e, 0x00000134, 0x00000145, 0x00000003, 0x00000030, 0x00000009, 0x0000000c, 0x00000000, 0x00000098, 0x000000a8, 0xffffffff, 0x00000039, 0x0000009b, 0x000000bf, 0x00000002, 0x000000ff, 0xffffffa4, 0x000001d8};
    }

    /**
     * Has one entry per microcode (18 each). The values 5, 10 and 15 are the EIP offsets used by
     * the handlers and the block length.
     */
    public int[] getPositions() {
        return new int[]{0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000f, 0x0000000f, 0x0000000f, 0x0000000f};
    }
}
