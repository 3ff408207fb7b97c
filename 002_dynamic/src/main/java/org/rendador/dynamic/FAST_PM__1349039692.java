/*
 * Runs a fixed run of 7 emulated x86 instructions in protected mode: four pushes, a doubleword
 * load into EDX, and a subtract with a conditional jump. Register, flag and stack-pointer results
 * stay in locals until the end, so a ProcessorException from any memory access or the jump can
 * write back only the instructions that completed. Each catch advances EIP to the faulting
 * instruction before handing the exception to the processor. getMicrocodes and getPositions give
 * the matching microcode stream, and getX86Length and getX86Count give the block's byte length and
 * instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1349039692 extends ProtectedModeTemplateBlock {

    /**
     * Always returns 7, the value of getX86Count, whether the block finishes or faults partway.
     * The processor's registers are read once at the start and assigned only on exit.
     */
    public int execute(Processor processor) {
        // The SS segment is read once and reused by every push and ESP update below, so all of
        // them address the same stack segment.
        Segment nef0_seg0_SS = processor.ss;
        int nef0_reg0_EBX = processor.ebx;
        int nef0_reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(nef0_reg0_EBX);
        int nef0_addr0_ESP = processor.esp;
        // A fault on the first push leaves nothing to commit, so EIP moves by 0 and ESP is not
        // written.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(nef0_seg0_SS, nef0_reg0_0, nef0_addr0_ESP);
        } catch(ProcessorException e) {
            processor.eip += 0x0000000000000000;
            processor.handleProtectedModeException(e);
            return 7;
        }
        int nef0_reg0_ECX = processor.ecx;
        int nef0_reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(nef0_reg0_ECX);
        // Each push's memory write receives the ESP from before that push, and the updated ESP is
        // derived afterwards from that same value by a separate call. That is why ESP after a push
        // is computed only when the next step needs it.
        int nef0_addr0_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_ESP);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(nef0_seg0_SS, nef0_reg0_1, nef0_addr0_1);
        } catch(ProcessorException e) {
            // For a fault on the second push, ESP is set to its value after the first push, and
            // EIP advances 1 byte to the second instruction.
            processor.esp = nef0_addr0_1;
            processor.eip += 0x0000000000000001;
            processor.handleProtectedModeException(e);
            return 7;
        }
        int nef0_reg0_EDX = processor.edx;
        int nef0_reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(nef0_reg0_EDX);
        int nef0_addr0_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(nef0_seg0_SS, nef0_reg0_2, nef0_addr0_2);
        } catch(ProcessorException e) {
            // Same recovery one step later: the two completed pushes are kept, and EIP advances by
            // 2.
            processor.esp = nef0_addr0_2;
            processor.eip += 0x0000000000000002;
            processor.handleProtectedModeException(e);
            return 7;
        }
        int nef0_reg0_ESI = processor.esi;
        int nef0_reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(nef0_reg0_ESI);
        int nef0_addr0_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(nef0_seg0_SS, nef0_reg0_3, nef0_addr0_3);
        } catch(ProcessorException e) {
            processor.esp = nef0_addr0_3;
            processor.eip += 0x0000000000000003;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // The load address is EAX plus 0x18 inside DS; for example, EAX = 0x1000 gives offset
        // 0x1018.
        Segment nef0_seg0_DS = processor.ds;
        Segment nef0_seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(nef0_seg0_DS);
        int nef8_reg0_EAX = processor.eax;
        int nef8_addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, nef8_reg0_EAX);
        int nef0_addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(nef8_addr0_0, 0x18);
        int nef0_reg0_4;
        try {
            nef0_reg0_4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(nef0_seg0_0, nef0_addr0_4);
        } catch(ProcessorException e) {
            // ESP after the fourth push was never derived on the success path, so it is derived
            // here from the pre-push value before being committed. EIP advances 4 bytes, to the
            // load that faulted.
            int nef0_addr0_5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_3);
            int nef8_reg0_EAX_0 = processor.eax;
            int nef8_addr0_0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, nef8_reg0_EAX_0);
            int nef0_addr0_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(nef8_addr0_0_0, 0x18);
            processor.esp = nef0_addr0_5;
            processor.eip += 0x0000000000000004;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // The loaded doubleword becomes the new EDX value but is kept local until commit, and the
        // subtract below reads it back from that local.
        int nef0_reg0_EDX_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(nef0_reg0_4);
        // This is the same ESP-after-fourth-push derivation as in the catch above; the success
        // path needs it for the final commit.
        int nef0_addr0_7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_3);
        Segment nef0_seg0_CS = processor.cs;
        // The fall-through address is EIP plus the block's 12-byte length, so it is the byte just
        // past the jump. The jump below may replace it.
        int nef0_addr0_8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 0x000000000000000c);
        int nef0_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000055);
        int nef0_reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(nef0_reg0_EDX_0);
        // EDX is compared with 0xffffffff, which is -1 as a signed 32-bit value; for example, EDX
        // = 5 gives 5 - (-1) = 6.
        int nef0_immediate_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xffffffff);
        int reg0_nef_SUB_0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(nef0_reg0_5, nef0_immediate_0);
        int nef0_reg2_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(nef0_reg0_5);
        // Only overflow and sign are computed before the jump because the jump reads only those
        // two flags. In the EDX = 5 case both are false, so the result does not count as "less".
        boolean nef0_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_0_reg0, nef0_immediate_0, nef0_reg2_SUB);
        boolean nef0_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_0_reg0);
        int nef0_addr0_9;
        try {
            // Computes the next EIP from CS, the fall-through address, the immediate and the two
            // flags. This call can throw, so the remaining flags wait until it succeeds.
            nef0_addr0_9 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(nef0_seg0_CS, nef0_addr0_8, nef0_immediate, nef0_oflag, nef0_sflag);
        } catch(ProcessorException e) {
            // If the jump faults, the instructions before it have completed. All six flags, ESP
            // after four pushes and the new EDX are committed, and EIP advances 10 bytes to the
            // jump instruction.
            int nef0_addr0_10 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(nef0_seg0_SS, nef0_addr0_3);
            boolean nef0_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(nef0_reg2_SUB, nef0_immediate_0);
            boolean nef0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_0_reg0);
            boolean nef0_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_0_reg0, nef0_immediate_0, nef0_reg2_SUB);
            boolean nef0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_0_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(nef0_oflag);
            processor.setSignFlag(nef0_sflag);
            processor.setZeroFlag(nef0_zflag);
            processor.setAuxiliaryCarryFlag(nef0_aflag);
            processor.setParityFlag(nef0_pflag);
            processor.setCarryFlag(nef0_cflag);
            processor.esp = nef0_addr0_10;
            processor.edx = nef0_reg0_EDX_0;
            processor.eip += 0x000000000000000a;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // Carry, parity, auxiliary-carry and zero are computed only now; each is derived from the
        // same subtract inputs and result as in the catch path.
        boolean nef0_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(nef0_reg2_SUB, nef0_immediate_0);
        boolean nef0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_0_reg0);
        boolean nef0_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_0_reg0, nef0_immediate_0, nef0_reg2_SUB);
        boolean nef0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_0_reg0);
        // The memory-address reset runs before the commit here, and also on the jump-fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(nef0_oflag);
        processor.setSignFlag(nef0_sflag);
        processor.setZeroFlag(nef0_zflag);
        processor.setAuxiliaryCarryFlag(nef0_aflag);
        processor.setParityFlag(nef0_pflag);
        processor.setCarryFlag(nef0_cflag);
        // EIP takes the value chosen by the jump call, which is either the fall-through address or
        // the branch target.
        processor.eip = nef0_addr0_9;
        processor.esp = nef0_addr0_7;
        processor.edx = nef0_reg0_EDX_0;
        return 7;
    }
    /**
     * The block spans 12 bytes; this same constant sets the fall-through EIP in execute.
     */
    public int getX86Length() { return 0x000000000000000c; }
    /**
     * Matches the 7 returned on every exit from execute and the seven distinct values in
     * getPositions.
     */
    public int getX86Count() { return 7; }
    /**
     * Each entry pairs with the same index in getPositions; both arrays hold 24 entries.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[24];
        microcodes[0x00000000] = 0x000000c7;
        microcodes[0x00000001] = 0x00000202;
        microcodes[0x00000002] = 0x000000cb;
        microcodes[0x00000003] = 0x00000202;
        microcodes[0x00000004] = 0x000000dc;
        microcodes[0x00000005] = 0x00000202;
        microcodes[0x00000006] = 0x000000cc;
        microcodes[0x00000007] = 0x00000202;
        microcodes[0x00000008] = 0x0000000e;
        microcodes[0x00000009] = 0x00000133;
        microcodes[0x0000000a] = 0x00000003;
        microcodes[0x0000000b] = 0x00000018;
        microcodes[0x0000000c] = 0x000000a9;
        microcodes[0x0000000d] = 0x000000d1;
        microcodes[0x0000000e] = 0x00000000;
        microcodes[0x0000000f] = 0x000000dc;
        microcodes[0x00000010] = 0x000000a8;
        microcodes[0x00000011] = 0xffffffff;
        microcodes[0x00000012] = 0x00000010;
        microcodes[0x00000013] = 0x000000a7;
        microcodes[0x00000014] = 0x00000002;
        microcodes[0x00000015] = 0x00000008;
        microcodes[0x00000016] = 0x00000055;
        microcodes[0x00000017] = 0x00000069;
        return microcodes;
    }
    /**
     * Values rise in groups from 1 to 12, one group per instruction, with seven distinct values in
     * all. The last group ends at 12, the value of getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[24];
        positions[0x00000000] = 0x00000001;
        positions[0x00000001] = 0x00000001;
        positions[0x00000002] = 0x00000002;
        positions[0x00000003] = 0x00000002;
        positions[0x00000004] = 0x00000003;
        positions[0x00000005] = 0x00000003;
        positions[0x00000006] = 0x00000004;
        positions[0x00000007] = 0x00000004;
        positions[0x00000008] = 0x00000007;
        positions[0x00000009] = 0x00000007;
        positions[0x0000000a] = 0x00000007;
        positions[0x0000000b] = 0x00000007;
        positions[0x0000000c] = 0x00000007;
        positions[0x0000000d] = 0x00000007;
        positions[0x0000000e] = 0x00000007;
        positions[0x0000000f] = 0x0000000a;
        positions[0x00000010] = 0x0000000a;
        positions[0x00000011] = 0x0000000a;
        positions[0x00000012] = 0x0000000a;
        positions[0x00000013] = 0x0000000a;
        positions[0x00000014] = 0x0000000c;
        positions[0x00000015] = 0x0000000c;
        positions[0x00000016] = 0x0000000c;
        positions[0x00000017] = 0x0000000c;
        return positions;
    }
}
