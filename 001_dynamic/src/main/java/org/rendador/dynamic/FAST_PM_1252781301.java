/*
 * Runs seven protected-mode x86 instructions, 23 bytes in all, as one compiled block. In order, it
 * loads a word from DS at a fixed address, does a 32-bit pop from SS:ESP, moves registers,
 * subtracts 17 from EBP and takes a jump that depends on the sign flag. execute builds every
 * result in locals and writes them to the Processor only at the end of a path. So if the load, the
 * pop or the jump throws a ProcessorException, the CPU keeps only the work of the instructions
 * finished before it. getMicrocodes and getPositions describe the same block as parallel 28-entry
 * arrays, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1252781301 extends ProtectedModeTemplateBlock {

    
    public  int execute(Processor cpu) {
        
        // Every exit path returns this count, the faulting ones included, and it equals
        // getX86Count.
        int ITERATION_COUNT = 7;

        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The immediate 1889962 is the fixed offset of the word load, and it appears again at
        // index 2 of the microcode table.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int loadedWord;
        try {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment0, address0);
        } catch (ProcessorException e) {
            // A fault on the first instruction commits nothing: EIP stays at the start of the
            // block and the exception goes to the protected-mode handler.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ITERATION_COUNT;
        }

        Segment segment1 = cpu.ss;
        // The starting ESP is saved so that the pop helper can be run on it again, both for the
        // new stack pointer and for rebuilding ESP on the jump-fault path.
        int old_esp = cpu.esp;
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment1, old_esp);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the faulting pop
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            // These flags come from decrementing SI, an instruction finished before the pop. On
            // the normal path the subtract's flags replace them, and CF is left unset here because
            // a decrement does not change it.
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            // ESP is not written on this path, so the stack pointer keeps the value it had before
            // the faulting pop.
            cpu.esi = new_esi;
            cpu.ebp = new_ebp;
            cpu.eax = new_eax;
            // Offset 13 is the byte position of the pop within the block, matching entries 13 and
            // 14 of getPositions.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return ITERATION_COUNT;
        }

        int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        // ESP after the pop comes from running the pop helper again on old_esp, not from the
        // popped value.
        int new_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment1, old_esp));
        // EBP takes the sign-extended 16-bit loaded word and is read straight back as the value
        // that the subtract of 17 starts from.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(17);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, immediate);
        int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        int new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped);
        Segment segment2 = cpu.cs;
        // EIP moved past the whole 23-byte block is the base passed to the jump; for example, EIP
        // 100 gives 123.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6904);
        // Only SF must be known before the jump, because the jump-if-not-sign helper takes it as
        // its condition. The other flags wait until the jump succeeds.
        boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int new_eip;
        try {
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment2, nextEip, target, flag_SF);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the faulting jump
            int fault_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int fault_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment1, old_esp));
            // When the jump faults, all the earlier register writes and all six subtract flags are
            // committed, and EIP moves 17 bytes to the jump instruction.
            int fault_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int fault_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped);
            // reg2 holds the subtract's original EBP operand, which CF, AF and OF need along with
            // the difference and the immediate.
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, immediate);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.esi = fault_esi;
            cpu.ebp = fault_ebp;
            cpu.esp = fault_esp;
            cpu.eax = fault_eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return ITERATION_COUNT;
        }

        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, immediate);
        boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
        boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subtrahend);
        // Flags are written before registers, and EIP is replaced outright by the jump result
        // instead of being advanced.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag_OF);
        cpu.setSignFlag(flag_SF);
        cpu.setZeroFlag(flag_ZF);
        cpu.setAuxiliaryCarryFlag(flag_AF);
        cpu.setParityFlag(flag_PF);
        cpu.setCarryFlag(flag_CF);
        cpu.eip = new_eip;
        cpu.esi = new_esi;
        cpu.ebp = new_ebp;
        cpu.esp = new_esp;
        cpu.eax = new_eax;
        return ITERATION_COUNT;
    }

    public  int getX86Length() {
        return 23;
    }

    public  int getX86Count() {
        return 7;
    }

    public  int[] getMicrocodes() {
        // Each microcode word pairs with the getPositions entry at the same index, and immediates
        // such as 1889962, 17 and 6904 sit inline among the words.
        int[] microcodes = new int[28];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1889962;
        microcodes[3] = 9;
        microcodes[4] = 530;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 208;
        microcodes[8] = 155;
        microcodes[9] = 48;
        microcodes[10] = 77;
        microcodes[11] = 40;
        microcodes[12] = 78;
        microcodes[13] = 199;
        microcodes[14] = 207;
        microcodes[15] = 516;
        microcodes[16] = 207;
        microcodes[17] = 10;
        microcodes[18] = 241;
        microcodes[19] = 168;
        microcodes[20] = 17;
        microcodes[21] = 16;
        microcodes[22] = 257;
        microcodes[23] = 167;
        microcodes[24] = 2;
        microcodes[25] = 255;
        microcodes[26] = 6904;
        microcodes[27] = 422;
        return microcodes;
    }

    public  int[] getPositions() {
        // Each entry is a byte offset within the 23-byte block for the microcode at the same
        // index. For example, microcodes 0 to 6 all map to 7; the values never decrease and the
        // last one equals getX86Length.
        int[] positions = new int[28];
        positions[0] = 7;
        
        positions[1] = 7;
        
        positions[2] = 7;
        
        positions[3] = 7;
        
        positions[4] = 7;
        
        positions[5] = 7;
        
        positions[6] = 7;
        
        positions[7] = 9;
        
        positions[8] = 9;
        
        positions[9] = 11;
        
        positions[10] = 11;
        
        positions[11] = 11;
        
        positions[12] = 11;
        
        positions[13] = 13;
        
        positions[14] = 13;
        
        positions[15] = 14;
        
        positions[16] = 14;
        
        positions[17] = 14;
        
        positions[18] = 17;
        
        positions[19] = 17;
        
        positions[20] = 17;
        
        positions[21] = 17;
        
        positions[22] = 17;
        
        positions[23] = 17;
        
        positions[24] = 23;
        
        positions[25] = 23;
        
        positions[26] = 23;
        
        positions[27] = 23;
        return positions;
    }

    public  String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The output is the toString text, then one line per microcode giving index, colon and
        // value, so the first such line is "0: 14".
        builder.append(toString()).append('\n');

        final int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
