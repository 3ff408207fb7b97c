/*
 * Runs a fixed block of ten x86 instructions in protected mode in one call: it pushes ebx, ecx,
 * edx, esi, edi and ebp onto ss, copies eax into ecx, subtracts 4 from the stack pointer, loads a
 * dword from ds:[eax + 72], compares it with zero and takes a conditional jump. execute carries
 * the stack pointer in locals and writes cpu.esp, ecx, the flags and eip only at the end. If a
 * step faults partway through, each catch commits the state of the instructions that came before
 * it, advances eip by their byte length and passes the exception to
 * cpu.handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block: 17 bytes, 10 instructions, and 34 microcodes paired by index with byte
 * offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_227915657 extends ProtectedModeTemplateBlock {
    /**
     * Returns 10 on the completed path and on every fault path. Inside the handlers count is set
     * to 0 and used only as the base of the eip offset.
     */
    public int execute(Processor cpu) {
        int count = 10;

        // push ebx, ecx, edx, esi, edi, ebp
        Segment seg0 = cpu.ss;
        Segment dest0 = seg0;
        int value0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The stack pointer before any push. Each later push gets its value from
        // esp_nef_PUSH_O32_A32_ss_esp applied to the previous one, so using0, using1 up to using9
        // form a chain. cpu.esp is not written until the block finishes or faults.
        int using0 = cpu.esp;

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest0, value0, using0);
        } catch (ProcessorException e) {
            // If the first push faults, nothing has been committed: esp keeps its value and eip
            // advances by 0, so the handler sees the processor at the start of the block.
            count = 0;
            cpu.eip += count;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        Segment dest2 = seg0;
        int value1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int using1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using0);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest2, value1, using1);
        } catch (ProcessorException e) {
            count = 0;
            // The second push faulted, so only the first push counts as done. esp takes the value
            // after that push, and eip moves past its single byte, the offset 1 that the first two
            // positions entries hold.
            cpu.esp = using1;
            cpu.eip += count + 1;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        Segment dest4 = seg0;
        int value2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int using3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using1);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest4, value2, using3);
        } catch (ProcessorException e) {
            count = 0;
            // Same pattern as the earlier handlers: the two finished pushes are committed and eip
            // moves 2 bytes.
            cpu.esp = using3;
            cpu.eip += count + 2;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        Segment dest6 = seg0;
        int value3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int using5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using3);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest6, value3, using5);
        } catch (ProcessorException e) {
            count = 0;
            // Three finished pushes: esp becomes using5 and eip moves 3 bytes.
            cpu.esp = using5;
            cpu.eip += count + 3;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        Segment dest8 = seg0;
        int value4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int using7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using5);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest8, value4, using7);
        } catch (ProcessorException e) {
            count = 0;
            // Four finished pushes: esp becomes using7 and eip moves 4 bytes.
            cpu.esp = using7;
            cpu.eip += count + 4;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        Segment dest10 = seg0;
        int value5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int using9 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using7);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(dest10, value5, using9);
        } catch (ProcessorException e) {
            count = 0;
            // Five pushes are done before this write, so esp becomes using9 and eip moves 5 bytes.
            // The sixth push's stack value is never stored here.
            cpu.esp = using9;
            cpu.eip += count + 5;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // load the dword at ds:[eax + 72]
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int index = 0;
        int displacement = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(index, cpu.eax);
        int dest12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(displacement, 72);
        int dword;

        try {
            dword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, dest12);
        } catch (ProcessorException e) {
            // A fault on the load commits the effects that the success path applies only at the
            // end. ecx receives eax. esp becomes the value after the sixth push minus 4, and the
            // flags are those of that subtraction. eip moves 11 bytes, the offset held by the
            // positions entries just before the load's group.
            count = 0;
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(index, cpu.eax), 72);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += count + 11;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // compare the loaded dword with zero and branch if not equal
        Segment seg4 = cpu.cs;
        // The address just past the 17-byte block, computed by eip_nef_EIP_UPDATE_eip_x86length,
        // is the base the JNZ helper works from.
        int using15 = cpu.eip;
        int using16 = 17;
        int using17 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(using15, using16);
        // The immediate 55 is handed to the JNZ helper together with the post-block eip and the
        // zero flag to produce the next eip.
        int dest15 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
        int value7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracts 0 from the loaded dword, so value8 equals dword. value9, the zero flag, is
        // true only when dword is 0; for example, dword 0 gives true and dword 5 gives false.
        int value8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dword, value7);
        boolean value9 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(value8);
        int jumpDestination;

        try {
            jumpDestination = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg4, using17, dest15, value9);
        } catch (ProcessorException e) {
            // A fault while resolving the jump commits the ecx and esp effects as the load handler
            // does. The flags come from the compare of dword with 0 instead of from the stack
            // subtraction. eip moves 15 bytes, matching the positions entries just before the
            // jump's group.
            count = 0;
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dword);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, value7);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(value8);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value8, value7, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(value8);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value8, value7, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(value9);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += count + 15;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // The compare's flags are computed only after the jump helper has returned without a
        // fault. They are the last flags the block writes, so they replace any from the stack
        // subtraction, which the success path never computes.
        int value10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dword);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value10, value7);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(value8);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value8, value7, value10);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(value8);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value8, value7, value10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(value9);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // jumpDestination already accounts for both outcomes of the conditional jump, so eip is
        // assigned rather than incremented.
        cpu.eip = jumpDestination;
        // The final esp is the value after the sixth push minus 4, the same value the load and
        // jump handlers commit on a fault.
        cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, using9)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));

        return count;
    }

    /**
     * 17 is the same byte length passed to the EIP update in execute and the last offset in
     * getPositions.
     */
    public int getX86Length() {
       return 17;
    }

        /**
         * 10 matches the count that execute starts from and returns on its completed path.
         */
        public int getX86Count() {
       return 10;
    }

        /**
         * The table holds 34 entries, the same length as getPositions, and entry i there gives the
         * byte offset for microcodes[i]. The first twelve entries come in pairs, one pair for each
         * push.
         */
        public int[] getMicrocodes() {
        int[] microcodes = new int[34];

                microcodes[0] = 0x000000c7;
        microcodes[1] = 0x00000202;
        microcodes[2] = 0x000000cb;
        microcodes[3] = 0x00000202;
        microcodes[4] = 0x000000dc;
        microcodes[5] = 0x00000202;
        microcodes[6] = 0x000000cc;
        microcodes[7] = 0x00000202;
        microcodes[8] = 0x000000d0;
        microcodes[9] = 0x00000202;
        microcodes[10] = 0x000000f1;
        microcodes[11] = 0x00000202;
        microcodes[12] = 0x000000f0;
        microcodes[13] = 0x000000a8;
        microcodes[14] = 0x00000004;
        microcodes[15] = 0x00000010;
        microcodes[16] = 0x00000100;
        microcodes[17] = 0x000000a7;
        microcodes[18] = 0x00000098;
        microcodes[19] = 0x000000cd;
        microcodes[20] = 0x0000000e;
        microcodes[21] = 0x00000133;
        microcodes[22] = 0x00000003;
        microcodes[23] = 0x00000048;
        microcodes[24] = 0x000000a9;
        microcodes[25] = 0x000000a8;
        microcodes[26] = 0x00000000;
        microcodes[27] = 0x00000010;
        microcodes[28] = 0x000000a7;
        microcodes[29] = 0x00000000;
        microcodes[30] = 0x00000002;
        microcodes[31] = 0x00000008;
        microcodes[32] = 0x00000037;
        microcodes[33] = 0x00000017;

        return microcodes;
    }

    /**
     * The offsets never decrease, and each value is a byte position within the 17-byte block. The
     * eip offsets the handlers in execute use (0, 1 to 5, 11, 15) equal the entries just before
     * each faulting group. For example, entries 18 and 19 hold 11, and the load handler adds 11.
     */
    public int[] getPositions() {
        int[] positions = new int[34];
        int nextINT_0 = 0;

                        positions[nextINT_0++] = 1;
        positions[nextINT_0++] = 1;
        positions[nextINT_0++] = 2;
        positions[nextINT_0++] = 2;
        positions[nextINT_0++] = 3;
        positions[nextINT_0++] = 3;
        positions[nextINT_0++] = 4;
        positions[nextINT_0++] = 4;
        positions[nextINT_0++] = 5;
        positions[nextINT_0++] = 5;
        positions[nextINT_0++] = 6;
        positions[nextINT_0++] = 6;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 9;
        positions[nextINT_0++] = 11;
        positions[nextINT_0++] = 11;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 15;
        positions[nextINT_0++] = 17;
        positions[nextINT_0++] = 17;
        positions[nextINT_0++] = 17;
        positions[nextINT_0++] = 17;

        return positions;
    }
}
