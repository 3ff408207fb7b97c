/*
 * Emulates a straight run of eight guest instructions in protected mode. It decrements a
 * doubleword at a fixed DS offset, pops six stack values into EBP, EDI, ESI, EDX, ECX and EBX,
 * then loads EIP from one more stack value. execute keeps every intermediate result in locals and
 * writes CPU registers and flags only when it leaves. A fault at any step therefore commits only
 * the steps that finished, moves EIP to the step that faulted, and passes the exception to
 * handleProtectedModeException. The four small getters report this block's byte length, step
 * count, microcode table and position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call to execute starts from the Processor state alone and leaves
 * nothing behind in the object.
 */
public class FAST_PM_300116749 extends ProtectedModeTemplateBlock {
    /**
     * Runs the decrement, six pops and return in guest order. Only the memory store takes effect
     * at once; everything else is staged in locals and copied to cpu on the single normal exit or
     * in one of the seven fault handlers. Each handler copies exactly what its own point in the
     * sequence has finished. The same value is returned on every path, normal or faulting.
     */
    public int execute(Processor cpu)
    {
        // Never reassigned, so 8 comes back whether the block runs to the end or stops on a fault;
        // it equals the count reported by getX86Count.
        int returnCode = 8;
        // The locals below stage register, stack-pointer, flag and EIP values, so cpu fields stay
        // as they were on entry until an exit path copies them over.
        Segment seg0_U00_0;
        int addr0_U00_1;
        int reg0_U00_2;
        Segment seg1_U03_11;
        int reg1_U03_12;
        int reg1_U04_15;
        int esp1_U04_16;
        int reg1_U05_18;
        int esp1_U05_19;
        int reg1_U06_21;
        int esp1_U06_22;
        int reg1_U07_24;
        int esp1_U07_25;
        int reg1_U08_27;
        int esp1_U08_28;
        int reg1_U09_30;
        int esp1_U09_31;
        int eip_U10_35;
        int reg0_U10_55;
        int reg0_U10_59;
        int reg0_U10_63;
        int reg0_U10_67;
        int reg0_U10_71;
        int reg0_U10_75;
        int reg0_U10_79;
        int reg0_U10_83;
        int reg0_U10_87;
        int reg0_U10_91;
        int reg0_U10_95;
        int reg0_U10_99;
        int eip_U10_100;
        int eip_U19_108;
        boolean pflags_U22_109;
        boolean pflags_U23_114;
        boolean aflags_U23_115;
        boolean zflags_U23_116;
        boolean sflags_U23_117;
        boolean oflags_U23_118;
        int eip_U23_119;
        int eip_U24_129;
        int ebp_U25_130;
        int eip_U26_132;
        int eip_U27_133;
        int eip_U28_134;
        int eip_U29_136;
        int eip_U30_137;
        int edi_U42_155;
        int esi_U42_156;
        int ebp_U42_157;
        int esp_U42_158;
        int ebx_U42_159;
        int edx_U42_160;
        int ecx_U42_161;
        boolean pflags_U42_163;
        boolean aflags_U42_164;
        boolean zflags_U42_165;
        boolean sflags_U42_166;
        boolean oflags_U42_167;
        // The data segment is resolved once here and used for both the load and the store of the
        // decrement.
        seg0_U00_0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address comes only from a constant, so no guest register is read to form it and
        // nothing needs to be saved before the memory access.
        addr0_U00_1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940116);
        try {
            // Load, decrement and store share one try block, so a fault in either the load or the
            // store lands in the same handler. If the load faults, the store never runs and memory
            // is untouched.
            reg0_U00_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_U00_0,
                    addr0_U00_1));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_U00_0,
                    addr0_U00_1,
                    reg0_U00_2);
        } catch (ProcessorException e) {
            // The decrement is the first step, at byte offset 0 of the block, so EIP is advanced
            // by nothing. No register or flag has been staged yet, so nothing else is copied to
            // cpu before the exception is handed off.
            eip_U10_100 = 0;
            cpu.eip += eip_U10_100;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // SS and ESP are captured once. All six pops and the return then read through this one
        // segment and a stack pointer chained through locals, so cpu.esp itself is not touched
        // until an exit.
        seg1_U03_11 = cpu.ss;
        reg1_U03_12 = cpu.esp;
        try {
            // The first pop reads at the entry stack pointer. If it faults, only the decrement has
            // finished, and that is what the handler below commits.
            reg0_U10_99 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    reg1_U03_12);
        } catch (ProcessorException e) {
            // The flags come from the decremented value kept in reg0_U00_2. They are computed on
            // the way out rather than at the decrement itself, and every exit after the decrement
            // repeats the same five calls. Only overflow, sign, zero, auxiliary-carry and parity
            // are written, so the carry flag keeps its value from before the block.
            pflags_U22_109 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            // Every exit after the decrement calls this reset before writing flags. The
            // decrement-fault handler above does not call it.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U22_109);
            // The decrement spans 6 bytes, so the first pop starts at offset 6. cpu.esp is not
            // written here because nothing has been popped, and it keeps its entry value.
            eip_U23_119 = 6;
            cpu.eip += eip_U23_119;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The first popped value is what later goes through the EBP store on every later exit
        // path.
        reg0_U10_95 = reg0_U10_99;
        reg1_U04_15 = reg1_U03_12;
        // The next stack pointer is computed only after the read has succeeded. A fault during the
        // read thus leaves the staged pointer at the pre-pop value, which is the value that
        // handler writes back.
        reg1_U04_15 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U04_15);
        // esp1_U04_16 is both the base for the next pop and the ESP value committed if that pop
        // faults.
        esp1_U04_16 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U04_15);
        try {
            // This is the second pop, at offset 7. If it faults, the handler commits the decrement
            // flags, EBP from the first pop, and ESP as it stood after the first pop.
            reg0_U10_91 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U04_16);
        } catch (ProcessorException e) {
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U04_16;
            // 6 bytes for the decrement plus 1 byte for the first pop puts the faulting second pop
            // at offset 7.
            eip_U24_129 = 7;
            cpu.eip += eip_U24_129;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The second popped value is the one passed to the EDI store.
        reg0_U10_87 = reg0_U10_91;
        reg1_U05_18 = esp1_U04_16;
        reg1_U05_18 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U05_18);
        esp1_U05_19 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U05_18);
        try {
            // This is the third pop, at offset 8. On a fault, EDI and EBP are committed from the
            // earlier pops, and ESP is taken from esp1_U05_19.
            reg0_U10_83 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U05_19);
        } catch (ProcessorException e) {
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.edi = edi_U42_155;
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U05_19;
            // 6 + 2 one-byte pops = 8. Each later handler adds 1 more for each pop already done.
            eip_U26_132 = 8;
            cpu.eip += eip_U26_132;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The third popped value is the one that feeds the ESI store.
        reg0_U10_79 = reg0_U10_83;
        reg1_U06_21 = esp1_U05_19;
        reg1_U06_21 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U06_21);
        esp1_U06_22 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U06_21);
        try {
            // This is the fourth pop, at offset 9. Its handler adds ESI to what the previous
            // handler committed.
            reg0_U10_75 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U06_22);
        } catch (ProcessorException e) {
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            esi_U42_156 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_U10_79);
            edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.edi = edi_U42_155;
            cpu.esi = esi_U42_156;
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U06_22;
            // 6 + 3 = 9.
            eip_U27_133 = 9;
            cpu.eip += eip_U27_133;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The fourth popped value is the one that feeds the EDX store.
        reg0_U10_71 = reg0_U10_75;
        reg1_U07_24 = esp1_U06_22;
        reg1_U07_24 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U07_24);
        esp1_U07_25 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U07_24);
        try {
            // This is the fifth pop, at offset 10. The handler commits EDX, EBP, ESI and EDI, and
            // ESP after four pops.
            reg0_U10_67 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U07_25);
        } catch (ProcessorException e) {
            edx_U42_160 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_U10_71);
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            esi_U42_156 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_U10_79);
            edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.edi = edi_U42_155;
            cpu.esi = esi_U42_156;
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U07_25;
            cpu.edx = edx_U42_160;
            // 6 + 4 = 10.
            eip_U28_134 = 10;
            cpu.eip += eip_U28_134;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The fifth popped value is the one that feeds the ECX store.
        reg0_U10_63 = reg0_U10_67;
        reg1_U08_27 = esp1_U07_25;
        reg1_U08_27 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U08_27);
        esp1_U08_28 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U08_27);
        try {
            // This is the sixth pop, at offset 11. The handler commits all the earlier pops, now
            // including ECX, together with ESP after five pops.
            reg0_U10_59 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U08_28);
        } catch (ProcessorException e) {
            ecx_U42_161 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_U10_63);
            edx_U42_160 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_U10_71);
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            esi_U42_156 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_U10_79);
            edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.edi = edi_U42_155;
            cpu.esi = esi_U42_156;
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U08_28;
            cpu.edx = edx_U42_160;
            cpu.ecx = ecx_U42_161;
            // 6 + 5 = 11.
            eip_U29_136 = 11;
            cpu.eip += eip_U29_136;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The sixth popped value is the one that feeds the EBX store.
        reg0_U10_55 = reg0_U10_59;
        reg1_U09_30 = esp1_U08_28;
        reg1_U09_30 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1_U03_11,
                reg1_U09_30);
        // This stack pointer, taken after all six pops, is where the return reads its target. It
        // is also the ESP committed if that read faults.
        esp1_U09_31 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_U09_30);
        try {
            // The return target is read from the stack. A fault here commits all six popped
            // registers and the flags, and leaves EIP at the return step.
            eip_U19_108 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg1_U03_11,
                    esp1_U09_31);
        } catch (ProcessorException e) {
            ecx_U42_161 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_U10_63);
            edx_U42_160 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_U10_71);
            ebx_U42_159 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_U10_55);
            ebp_U25_130 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
            esi_U42_156 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_U10_79);
            edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
            pflags_U23_114 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            aflags_U23_115 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            zflags_U23_116 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            sflags_U23_117 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            oflags_U23_118 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags_U23_118);
            cpu.setSignFlag(sflags_U23_117);
            cpu.setZeroFlag(zflags_U23_116);
            cpu.setAuxiliaryCarryFlag(aflags_U23_115);
            cpu.setParityFlag(pflags_U23_114);
            cpu.edi = edi_U42_155;
            cpu.esi = esi_U42_156;
            cpu.ebp = ebp_U25_130;
            cpu.esp = esp1_U09_31;
            cpu.ebx = ebx_U42_159;
            cpu.edx = edx_U42_160;
            cpu.ecx = ecx_U42_161;
            // 6 + 6 one-byte pops = 12, the offset of the return, which is the final step because
            // the block is 13 bytes long.
            eip_U30_137 = 12;
            cpu.eip += eip_U30_137;
            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        // The normal path starts here. From this point nothing can throw, so all staged values are
        // committed together below.
        eip_U10_35 = eip_U19_108;
        ecx_U42_161 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_U10_63);
        edx_U42_160 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_U10_71);
        ebx_U42_159 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_U10_55);
        // The stack pointer after the return is computed in a separate call from the same segment
        // and pre-return pointer that the read used. It is not chained through esp1 locals like
        // the pops.
        esp_U42_158 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg1_U03_11,
                esp1_U09_31);
        ebp_U42_157 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_U10_95);
        esi_U42_156 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_U10_79);
        edi_U42_155 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_U10_87);
        // The same five flag computations from the decremented value as in the fault handlers.
        // Their result does not depend on which path reaches them.
        pflags_U42_163 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
        aflags_U42_164 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
        zflags_U42_165 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
        sflags_U42_166 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
        oflags_U42_167 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_U00_2);
        // The reset runs before any cpu write, matching its place in every handler after the
        // decrement.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflags_U42_167);
        cpu.setSignFlag(sflags_U42_166);
        cpu.setZeroFlag(zflags_U42_165);
        cpu.setAuxiliaryCarryFlag(aflags_U42_164);
        cpu.setParityFlag(pflags_U42_163);
        // EIP is set to the absolute return target, not advanced by an offset as in the fault
        // handlers. Control resumes wherever the popped address points.
        cpu.eip = eip_U10_35;
        cpu.edi = edi_U42_155;
        cpu.esi = esi_U42_156;
        cpu.ebp = ebp_U42_157;
        // ESP here is the value after the return's pop, not esp1_U09_31. The handlers, by
        // contrast, use the pointer from just before their faulting step.
        cpu.esp = esp_U42_158;
        cpu.ebx = ebx_U42_159;
        cpu.edx = edx_U42_160;
        cpu.ecx = ecx_U42_161;
        // The same constant as on every fault path, so a caller cannot tell a full run from a
        // faulted one by this value alone.
        return returnCode;
    }
    /**
     * 13 = 6 bytes for the decrement + 6 one-byte pops + 1 byte for the return. This matches the
     * fault offsets in execute, which reach 12 at the return.
     */
    public int getX86Length() { return 13; }
    /**
     * 8 = one decrement + six pops + one return, the eight steps execute carries out. It is also
     * the value execute returns.
     */
    public int getX86Count() { return 8; }
    /**
     * Builds a new 28-entry array on each call, so callers never share or alter a stored table.
     * The entries are listed as they stand, and execute does not read them.
     */
    public int[] getMicrocodes()
    {
         // Its length, 28, must match the array from getPositions, which is also built with 28
         // entries.
         int[] microcodes = new int[28] ;
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -25964;
        microcodes[3] = 169;
        microcodes[4] = 77;
        microcodes[5] = 161;
        microcodes[6] = 642;
        microcodes[7] = 0;
        microcodes[8] = 516;
        microcodes[9] = 257;
        microcodes[10] = 10;
        microcodes[11] = 516;
        microcodes[12] = 206;
        microcodes[13] = 10;
        microcodes[14] = 516;
        microcodes[15] = 207;
        microcodes[16] = 10;
        microcodes[17] = 516;
        microcodes[18] = 209;
        microcodes[19] = 10;
        microcodes[20] = 516;
        microcodes[21] = 205;
        microcodes[22] = 10;
        microcodes[23] = 516;
        microcodes[24] = 200;
        microcodes[25] = 10;
        microcodes[26] = 2;
        microcodes[27] = 475;
        return microcodes;
    }
    /**
     * Builds a new 28-entry array on each call. Its values run 6, 7, 8 up to 13, the byte offsets
     * used in execute. The first eight entries share 6, where the decrement ends. Each later group
     * of three shares the end offset of one pop, 7 through 12. The last two share 13, the block
     * length from getX86Length.
     */
    public int[] getPositions()
    {
         // Kept at 28 entries, the same as the microcode array built in getMicrocodes.
         int[] positions = new int[28] ;
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 11;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 13;
        positions[27] = 13;
        return positions;
    }
}
