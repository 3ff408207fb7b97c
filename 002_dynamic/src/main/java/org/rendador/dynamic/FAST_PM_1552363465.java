/*
 * Runs seven protected-mode x86 instructions as one block. The first two load dwords from the
 * stack segment at esp+36 and esp+28. Then ecx and ebp are added to, edi is incremented, 64 is
 * subtracted from edi to set the flags, and a conditional short jump ends the block. execute keeps
 * every result in locals and writes registers, flags and eip to cpu_nef only at the end. If a
 * memory access or the jump faults, the processor is left as it stood just before the faulting
 * instruction. The static tables and getters describe the same block to callers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1552363465 extends ProtectedModeTemplateBlock {

    @Override
    public int[] getMicrocodes() {
        // Returns a copy so callers cannot change the shared static table.
        return MICROCODE.clone();
    }

    @Override
    public int[] getPositions() {
        return POSITIONS.clone();
    }

    @Override
    public int getX86Length() {
        return X86_LENGTH;
    }

    @Override
    public int getX86Count() {
        return X86_COUNT;
    }

    public int execute(Processor cpu_nef) {

        // Equals X86_COUNT and is returned on every path, whether or not a fault occurs.
        int nextInstructionIndex = 7;

        // Instruction 0
        Segment ss;
        Segment tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu_nef.ss);
        int esp;
        // Address is esp+36 in the stack segment; the original esp is kept for the second load's
        // address.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu_nef.esp), 36);
        int loadedEbx;
        try {
            // The loaded value stays in a local and is written to ebx only when instruction 3 or a
            // later fault path commits it.
            loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 36);
            // No instruction has finished yet, so eip stays at the block start and no register is
            // written.
            cpu_nef.eip += 0;
            cpu_nef.handleProtectedModeException(e);
            return nextInstructionIndex;
        }

        // Instruction 1
        Segment tempSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
        int loadedEax;
        try {
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg1, addr1);
        } catch (ProcessorException e) {
            // Instruction 0 has finished, so its ebx load is committed and eip advances by 4, the
            // first POSITIONS offset, which is where instruction 1 begins.
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
            cpu_nef.ebx = ebxOnFault;
            cpu_nef.eip += 4;
            cpu_nef.handleProtectedModeException(e);
            return nextInstructionIndex;
        }
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);

        // Instruction 2
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu_nef.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));

        // Instruction 3
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
        // Adds the ebx value loaded by instruction 0 to ebp; like ecx, the sum is held until the
        // final write-back.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu_nef.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));

        // Instruction 4
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu_nef.edi)));

        // Instructions 5 and 6
        Segment cs = cpu_nef.cs;
        // nextEip is eip plus 18, the address after the whole block; it goes with the -126 byte
        // offset to the jump method.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_nef.eip, X86_LENGTH);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-126);
        int subSource;
        int subOperand;
        // The difference is never stored, only used for flags. Example: edi 62 before the block
        // becomes 63 after the increment, giving 63-64 = -1, so sign is set and overflow is clear.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(64));
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subSource);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subOperand, subOriginal);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try {
            // Only overflow and sign are passed in, so the other four flags are computed after
            // this call can no longer fault.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException e) {
            // Instructions 0 through 5 have all finished, so their registers and all six flags are
            // committed. eip advances by 16, the POSITIONS offset where the jump begins.
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu_nef.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu_nef.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subOperand, subOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu_nef.setOverflowFlag(overflow);
            cpu_nef.setSignFlag(sign);
            cpu_nef.setZeroFlag(zero);
            cpu_nef.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu_nef.setParityFlag(parity);
            cpu_nef.setCarryFlag(carry);
            cpu_nef.edi = edi;
            cpu_nef.ebp = ebpOnFault;
            cpu_nef.ebx = ebx;
            cpu_nef.ecx = ecxOnFault;
            cpu_nef.eax = eax;
            cpu_nef.eip += 16;
            cpu_nef.handleProtectedModeException(e);
            return nextInstructionIndex;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subOperand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subOperand, subOriginal);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu_nef.setOverflowFlag(overflow);
        cpu_nef.setSignFlag(sign);
        cpu_nef.setZeroFlag(zero);
        cpu_nef.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu_nef.setParityFlag(parity);
        cpu_nef.setCarryFlag(carry);
        // eip is replaced by the value the jump method returned rather than advanced by the block
        // length.
        cpu_nef.eip = jumpTarget;
        cpu_nef.edi = edi;
        cpu_nef.ebp = ebp;
        cpu_nef.ebx = ebx;
        cpu_nef.ecx = ecx;
        cpu_nef.eax = eax;
        return nextInstructionIndex;
    }
    /**
     * Microcode for the block, 37 entries; getMicrocodes hands out copies.
     */
    private static final int[] MICROCODE = {05, 311, 03, 36, 169, 200, 0, 05, 311, 03, 28, 169, 155, 0, 241, 222, 20, 257, 202, 203, 192, 20, 205, 202, 208, 54, 206, 170, 208, 168, 64, 16, 167, 02, 8, -126, 105, };

    /**
     * One entry per microcode, giving the byte offset reached after the x86 instruction it belongs
     * to; the seven groups end at 4, 8, 10, 12, 13, 16 and 18.
     */
    static private final int[] POSITIONS = {
        0x00000004, 0x00000004, 0x00000004, 0x00000004, 0x00000004, 0x00000004, 0x00000004,
        0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008,
        0x0000000A, 0x0000000A, 0x0000000A, 0x0000000A, 0x0000000A,
        0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C,
        0x0000000D, 0x0000000D, 0x0000000D, 0x0000000D,
        0x00000010, 0x00000010, 0x00000010, 0x00000010, 0x00000010,
        0x00000012, 0x00000012, 0x00000012, 0x00000012,};
    private static final int X86_COUNT = 7;
    /**
     * Total bytes of the seven instructions, equal to the last POSITIONS value 0x12.
     */
    private static final int X86_LENGTH = 18;
}
