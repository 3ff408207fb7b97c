/*
 * Runs a fixed run of eight guest x86 instructions in protected mode as one precompiled block. It
 * pushes EBX, ECX, EDX, ESI and EDI through SS and lowers ESP by 36. It then compares a byte read
 * through DS at an immediate address against zero and branches on the result. State is kept in
 * locals and written to the Processor only once each step is known to succeed. On a fault, the
 * state is committed up to the faulting instruction, EIP is advanced to that instruction's start,
 * and the fault is handed to the CPU's protected-mode exception handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose length, instruction count, microcode list and positions all describe the same
 * 17-byte instruction run that execute carries out.
 */
public class FAST_PM_1612541084 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8, the block's x86 instruction count, on every path, including early returns after a
     * fault. ESP, EIP and the flags are written to cpu only at the end or inside a catch.
     */
    public int execute(Processor cpu) {
        // Matches getX86Count.
        int x86Count = 8;

        Segment mem0;
        Segment mem1;
        Segment mem2;
        int eaddr0;
        int reg0, reg1, reg2;
        int esp0, esp1, esp2, esp3, esp4;
        int newESP;
        int nextEIP;
        int offset0;
        int result0;
        int jumpEIP;

        boolean zflag0;

            // The five pushes share the SS segment and chain their stack pointers: each push
            // writes at the current pointer, and the next pointer comes from esp_nef_PUSH applied
            // to the previous one.
            mem0 = cpu.ss;
            reg0 = cpu.ebx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
            esp0 = cpu.esp;
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, esp0);

            }
            catch (ProcessorException e) {
                // Nothing has committed yet, so ESP stays untouched and EIP stays on the first
                // byte of the block.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // The pointer after the first push is computed only now, after that write has
            // succeeded. A fault here can then commit it, as the next catch does.
            reg0 = cpu.ecx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp0);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, esp1);

            }
            catch (ProcessorException e) {
                // One push has completed, so its ESP is committed and EIP moves past its single
                // byte. The later push catches follow the same pattern with offsets 2, 3 and 4.
                cpu.esp = esp1;
                cpu.eip += 1;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            reg0 = cpu.edx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
            esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp1);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, esp2);

            }
            catch (ProcessorException e) {
                cpu.esp = esp2;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            reg0 = cpu.esi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0);
            esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp2);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, esp3);

            }
            catch (ProcessorException e) {
                cpu.esp = esp3;
                cpu.eip += 3;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp3);
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, esp4);

            }
            catch (ProcessorException e) {
                cpu.esp = esp4;
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // The byte for the compare is loaded before the ESP subtraction is committed. If the
            // load faults, the catch below has to finish that subtraction itself.
            mem1 = cpu.ds;
            mem1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(mem1);
            // The immediate address also appears as an entry of getMicrocodes.
            eaddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889568);
            try {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(mem1, eaddr0);

            }
            catch (ProcessorException e) {
                // The load belongs to the instruction starting at byte 8, so the subtraction of 36
                // from ESP must count as done. The catch rebuilds its result and all six SUB flags
                // from the fifth push's pointer before committing them.
                newESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
                boolean cflag0;
                cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4))),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36));
                boolean pflag0;
                pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
                boolean aflag0;
                aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36),ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4))));
                boolean zflag1;
                zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
                boolean sflag0;
                sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
                boolean oflag0;
                oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36),ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889568);
                cpu.setOverflowFlag(oflag0);
                cpu.setSignFlag(sflag0);
                cpu.setZeroFlag(zflag1);
                cpu.setAuxiliaryCarryFlag(aflag0);
                cpu.setParityFlag(pflag0);
                cpu.setCarryFlag(cflag0);
                cpu.esp = newESP;
                // 8 is the end of the subtraction instruction in getPositions. EIP therefore
                // points at the compare that faulted.
                cpu.eip += 8;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // Without a fault, the SUB flags are never computed, because the compare's flags
            // replace them. Only the new ESP is kept. For 32-bit pushes from an ESP of S, this
            // gives S - 20 - 36 = S - 56.
            newESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
            mem2 = cpu.cs;
            // The fall-through address is the block start plus its full 17 bytes.
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
            // The jump displacement 7 and the compare operand 0 are byte immediates. result0 is
            // the loaded byte minus zero, and its 8-bit zero flag drives the branch.
            offset0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
            result0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result0);
            try {
                // By the helper's name, a non-zero result gives nextEIP + 7 and zero gives
                // nextEIP. For a block at E, that is E + 24 or E + 17. The call takes CS and can
                // throw.
                jumpEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(mem2, nextEIP, offset0, zflag0);

            }
            catch (ProcessorException e) {
                // A fault at the jump means the compare finished. Its 8-bit flags and the new ESP
                // are committed, and EIP moves to 15, the start of the jump instruction.
                int faultESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, esp4)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36)));
                boolean cflag0;
                cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result0);
                boolean pflag0;
                pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result0);
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                boolean aflag0;
                aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
                boolean sflag0;
                sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result0);
                boolean oflag0;
                oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag0);
                cpu.setSignFlag(sflag0);
                cpu.setZeroFlag(zflag0);
                cpu.setAuxiliaryCarryFlag(aflag0);
                cpu.setParityFlag(pflag0);
                cpu.setCarryFlag(cflag0);
                cpu.esp = faultESP;
                cpu.eip += 15;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // The flags are derived from result0 here, after the jump, so a faulting jump in the
            // catch above can still rebuild them from the same values.
            boolean cflag0;
            cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result0);
            boolean pflag0;
            pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result0);
            // reg2 holds the compare's original left operand. The auxiliary-carry and overflow
            // helpers take it together with the result and the subtrahend.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean aflag0;
            aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
            boolean sflag0;
            sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result0);
            boolean oflag0;
            oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result0, reg1, reg2);
            // Called at the same point as on the jump-fault path, just before the flags are
            // committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(aflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);
            // EIP and ESP are written last, after every step that can throw. The CPU is then never
            // left half-updated by the success path.
            cpu.eip = jumpEIP;
            cpu.esp = newESP;

        return x86Count;
    }

    /**
     * The block spans 17 bytes. This matches the final entry of getPositions and the length passed
     * when computing nextEIP.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Eight instructions: five pushes, the ESP subtraction, the byte compare and the conditional
     * jump.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Returns a new 29-entry array on each call, so callers may change it freely. Immediate
     * operands sit inline among the codes, for example the address at index 18 and the
     * displacement 7 at index 27.
     */
    public int[] getMicrocodes() {
        int[] microcodes0 = new int[29];
        microcodes0[0] = 199;
        microcodes0[1] = 514;
        microcodes0[2] = 203;
        microcodes0[3] = 514;
        microcodes0[4] = 220;
        microcodes0[5] = 514;
        microcodes0[6] = 204;
        microcodes0[7] = 514;
        microcodes0[8] = 208;
        microcodes0[9] = 514;
        microcodes0[10] = 240;
        microcodes0[11] = 168;
        microcodes0[12] = 36;
        microcodes0[13] = 16;
        microcodes0[14] = 256;
        microcodes0[15] = 167;
        microcodes0[16] = 14;
        microcodes0[17] = 229;
        microcodes0[18] = 1889568;
        microcodes0[19] = 22;
        microcodes0[20] = 26;
        microcodes0[21] = 0;
        microcodes0[22] = 16;
        microcodes0[23] = 44;
        microcodes0[24] = 0;
        microcodes0[25] = 2;
        microcodes0[26] = 8;
        microcodes0[27] = 7;
        microcodes0[28] = 23;

        return microcodes0;
    }

    /**
     * Parallel to getMicrocodes, index for index. Each entry is the byte offset where the
     * instruction owning that microcode ends. Indexes 0 and 1 belong to the first push ending at
     * 1, indexes 10 to 15 to the subtraction ending at 8, and the last four to the jump ending at
     * 17. The offsets match the EIP increments used in execute's catches.
     */
    public int[] getPositions() {
        int[] positions0 = new int[29];
        positions0[0] = 1;
        positions0[1] = 1;
        positions0[2] = 2;
        positions0[3] = 2;
        positions0[4] = 3;
        positions0[5] = 3;
        positions0[6] = 4;
        positions0[7] = 4;
        positions0[8] = 5;
        positions0[9] = 5;
        positions0[10] = 8;
        positions0[11] = 8;
        positions0[12] = 8;
        positions0[13] = 8;
        positions0[14] = 8;
        positions0[15] = 8;
        positions0[16] = 15;
        positions0[17] = 15;
        positions0[18] = 15;
        positions0[19] = 15;
        positions0[20] = 15;
        positions0[21] = 15;
        positions0[22] = 15;
        positions0[23] = 15;
        positions0[24] = 15;
        positions0[25] = 17;
        positions0[26] = 17;
        positions0[27] = 17;
        positions0[28] = 17;

        return positions0;
    }

    /**
     * Builds this object's toString followed by one "index: value" line per microcode. The first
     * such line is "0: 199". The text ends with a newline.
     */
    public String getDisplayString() {
        StringBuilder line = new StringBuilder();
        line.append(this.toString());
        line.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            line.append(i);
            line.append(':');
            line.append(' ');
            line.append(microcodes[i]);
            line.append('\n');
        }

        return line.toString();
    }


}
