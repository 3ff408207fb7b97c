/*
 * Runs a fixed sequence of ten guest instructions in protected mode as one compiled block. The
 * block pushes four registers, lowers the stack pointer by 12, stores ebx at the new stack pointer
 * plus 8, copies edx into esi and eax into edi, compares edx with ebx and takes a conditional
 * jump. Intermediate results stay in locals and reach the Processor only when the block exits.
 * Each catch block first commits the state left by the instructions before the faulting one. It
 * then moves eip to that instruction and passes the exception to handleProtectedModeException. The
 * four getters describe the same block: its byte length, instruction count, microcode list and
 * per-microcode end offsets.
 */
package org.rendador.dynamic;

/**
 * Holds no fields, so every call starts from the Processor passed in and repeated calls behave the
 * same.
 */
public class FAST_PM__1819482860 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, including each fault path, matching getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor processor)
    {
        int x86Count = 10;
        // ss is read once and reused by all four pushes and by the segment load before the store.
        org.rendador.emulator.processor.Segment ss = processor.ss;
        int ecxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // This is the stack pointer before any push; processor.esp is only written on an exit
        // path.
        int espValue = processor.esp;
        try {
            // The first write takes the pre-push stack pointer directly. Each later push first
            // derives a new stack pointer from the previous one and then writes with it.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espValue);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // Nothing has been committed yet, so eip and esp stay at their values from the block
            // start.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        int esiValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        // Each esp_nef_PUSH call takes the previous push's result, so pushedEspN is the stack
        // pointer after N pushes. The value after the fourth push is only computed inline further
        // down.
        int pushedEsp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espValue);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, pushedEsp1);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // A fault in the second push leaves esp as it was after the first push and moves eip 1
            // byte to the faulting instruction. The next two catch blocks follow the same pattern
            // with offsets 2 and 3.
            processor.esp = pushedEsp1;
            processor.eip += 1;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        int ediValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int pushedEsp2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp1);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, pushedEsp2);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.esp = pushedEsp2;
            processor.eip += 2;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        int ebpValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int pushedEsp3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp2);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, pushedEsp3);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            processor.esp = pushedEsp3;
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        org.rendador.emulator.processor.Segment ssSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Starts from the value after the fourth push and subtracts 12. If each push lowers esp by
        // 4, a start of 0x1000 gives 0xFF0 after the pushes and 0xFE4 here.
        int espStored = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
        // Adds 8 to the new stack pointer, so the 0xFE4 example stores ebx at 0xFEC in the stack
        // segment.
        int storeAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, espStored), 8);
        // ebx is read once and reused by the comparison, since no step in the block writes ebx.
        int ebx = processor.ebx;
        int ebxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try {
            // The store runs before the esi and edi copies are computed, but in the guest sequence
            // those copies come earlier, which is why its catch block builds them too.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment, storeAddress, ebxValue);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // On a store fault, the esi and edi copies and the flags of the esp subtraction are
            // built here. These belong to instructions that finish before offset 11, so they are
            // committed with espStored before the handler runs.
            int edx = processor.edx;
            int esiStored = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int ediStored = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            // Each flag rebuilds the subtraction from pushedEsp3 and 12 because espStored holds
            // only the result, and some flags need the operands too.
            boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12));
            boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3))));
            boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushedEsp3))));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, espStored), 8);
            // All six flags must be set before the handler is called, so it sees the state after
            // the subtraction.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = ediStored;
            processor.esi = esiStored;
            processor.esp = espStored;
            processor.eip += 11;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // One read of edx feeds both the esi copy and the comparison.
        int edx = processor.edx;
        int esiStored = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
        int ediStored = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
        org.rendador.emulator.processor.Segment cs = processor.cs;
        // Advances eip by the block length of 19, so the jump offset of 22 is measured from the
        // address just past the block.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 19);
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int edxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int ebxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // edx minus ebx is used only to derive flags; no register receives the difference.
        int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand, ebxOperand);
        // Zero, sign and overflow are computed before the jump because the jump helper consumes
        // them. Carry, parity and auxiliary carry are needed only when committing, so they come
        // later.
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebxOperand, minuend);
        int jumpTarget;
        try {
            // On success its result replaces eip whether or not the branch is taken.
            jumpTarget = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zero, sign, overflow);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // A jump fault moves eip to offset 17, the start of the jump. Every earlier
            // instruction has completed, so esi, edi and esp are committed. The compare flags
            // overwrite the flags of the esp subtraction, which a completed compare would also
            // have replaced.
            int esiStoredOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int ediStoredOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ebxOperand);
            boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebxOperand, minuend);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = ediStoredOnFault;
            processor.esi = esiStoredOnFault;
            processor.esp = espStored;
            processor.eip += 17;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // The same three flag values the jump's fault path builds, needed here for the normal
        // exit.
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ebxOperand);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebxOperand, minuend);
        // addr0_nef_MEM_RESET is called on both exits after the jump, before any flag is set.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip is assigned an absolute target here, while every fault path adds a relative offset
        // instead.
        processor.eip = jumpTarget;
        processor.edi = ediStored;
        processor.esi = esiStored;
        processor.esp = espStored;
        return x86Count;
    }

    /**
     * Equals the length passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length() { return 19; }

    /**
     * Equals the count returned by execute and the number of distinct values in getPositions.
     */
    public int getX86Count() { return 10; }

    /**
     * Returns a new array of 33 codes on each call; index i lines up with index i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[33];
        ucodes[0] = 203;
        ucodes[1] = 514;
        ucodes[2] = 204;
        ucodes[3] = 514;
        ucodes[4] = 208;
        ucodes[5] = 514;
        ucodes[6] = 241;
        ucodes[7] = 514;
        ucodes[8] = 240;
        ucodes[9] = 168;
        ucodes[10] = 12;
        ucodes[11] = 16;
        ucodes[12] = 256;
        ucodes[13] = 167;
        ucodes[14] = 152;
        ucodes[15] = 206;
        ucodes[16] = 220;
        ucodes[17] = 207;
        ucodes[18] = 199;
        ucodes[19] = 5;
        ucodes[20] = 311;
        ucodes[21] = 3;
        ucodes[22] = 8;
        ucodes[23] = 161;
        ucodes[24] = 0;
        ucodes[25] = 220;
        ucodes[26] = 222;
        ucodes[27] = 16;
        ucodes[28] = 167;
        ucodes[29] = 2;
        ucodes[30] = 8;
        ucodes[31] = 22;
        ucodes[32] = 138;
        return ucodes;
    }

    /**
     * The values never decrease, and entries sharing a value belong to one guest instruction. The
     * distinct values 1, 2, 3, 4, 7, 9, 11, 15, 17 and 19 are end offsets. The eip offsets 0, 1,
     * 2, 3, 11 and 17 used by the fault paths in execute are the value just before each faulting
     * instruction's end.
     */
    public int[] getPositions()
    {
        int[] positions = new int[33];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 17;
        positions[29] = 19;
        positions[30] = 19;
        positions[31] = 19;
        positions[32] = 19;
        return positions;
    }
}
