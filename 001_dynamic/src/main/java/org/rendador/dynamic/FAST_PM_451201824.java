/*
 * Runs a fixed sequence of 18 x86 instructions in protected mode as one step. It pushes five
 * registers onto the SS stack, reads and writes words and a doubleword at fixed DS offsets, adds,
 * increments, compares BX with CX, and ends with a conditional relative jump. execute keeps every
 * register, stack pointer and flag result in locals and writes them to the Processor only at its
 * exits. When a memory access or the jump throws, the catch commits the state of the instructions
 * that finished, moves EIP to the start of the faulting instruction and passes the exception to
 * handleProtectedModeException. The other four methods describe the same block: 71 bytes, 18
 * instructions, 79 microcodes and the instruction offset of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance is one precompiled block; besides execute it only reports constants, so it holds
 * no state of its own between calls.
 */
public class FAST_PM_451201824 extends ProtectedModeTemplateBlock {

    /**
     * Returns the number of instructions it covers. Every exit returns 18, including the exception
     * exits.
     */
    public int execute(Processor processor) {
        // nextEIP stays 0 until the final jump is prepared. Until then each catch's "nextEIP + n"
        // is simply the byte offset n of the faulting instruction. tmp is declared here so that a
        // load made inside a try can be read after it.
        int nextEIP = 0;int tmp;
        // SS and DS are read once and reused for every push and memory access, because nothing in
        // the block reloads a segment register.
        Segment ss_0 = processor.ss;
        int ebx_0 = processor.ebx;
        // BX, CX and the other values are taken from these entry copies. The Processor fields are
        // not written until an exit, so edx_0 and ebx_0 still hold the entry values when they are
        // used later.
        int reg0_0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_0);
        int esp1_1_0 = processor.esp;
        try {
            // The write is given the stack pointer as it was before this push. The decremented
            // value is computed separately for the next push. For 4-byte pushes starting at ESP
            // 0x1000, the chain goes 0x0FFC, 0x0FF8, 0x0FF4, 0x0FF0 and finally 0x0FEC after the
            // fifth push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_0,reg0_0_0,esp1_1_0);
        } catch (ProcessorException e) {
            // The first push faulted, so no instruction has finished. EIP stays at the block start
            // and no register is written back.
            processor.eip += nextEIP;
            processor.handleProtectedModeException(e);
            // Exits through a catch return the full instruction count just as a normal exit does.
            return 18;
        }

        int ecx_0 = processor.ecx;
        int reg0_2_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_0);
        // This is the ESP left after the first push. It is the address base for the second push
        // and the value committed if that push faults.
        int esp1_3_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_1_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_0,reg0_2_0,esp1_3_0);
        } catch (ProcessorException e) {
            // Only the first push finished, so only its ESP is committed. EIP moves one byte past
            // the first push, which occupies one byte per getPositions.
            processor.esp = esp1_3_0;
            processor.eip += nextEIP + 1;
            processor.handleProtectedModeException(e);
            return 18;
        }

        int edx_0 = processor.edx;
        int reg0_4_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_0);
        int esp1_5_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_3_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_0,reg0_4_0,esp1_5_0);
        } catch (ProcessorException e) {
            processor.esp = esp1_5_0;
            processor.eip += nextEIP + 2;
            processor.handleProtectedModeException(e);
            return 18;
        }

        // ESI and EDI are read straight from the Processor because nothing else in the block uses
        // them.
        int reg0_6_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int esp1_7_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_5_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_0,reg0_6_0,esp1_7_0);
        } catch (ProcessorException e) {
            processor.esp = esp1_7_0;
            processor.eip += nextEIP + 3;
            processor.handleProtectedModeException(e);
            return 18;
        }

        int reg0_8_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int esp1_9_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_7_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_0,reg0_8_0,esp1_9_0);
        } catch (ProcessorException e) {
            processor.esp = esp1_9_0;
            processor.eip += nextEIP + 4;
            processor.handleProtectedModeException(e);
            return 18;
        }

        // From here the block reads and writes memory at fixed DS offsets. Each address comes from
        // an immediate offset passed to addr0_nef_ADDR_ID_addr0_immediate.
        Segment ds_0 = processor.ds;
        Segment seg0_10_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        // The first address passes 0 as its base. Later ones pass the result of
        // addr0_nef_MEM_RESET instead.
        int addr0_12_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889966);
        try {
            // The value loaded here is assigned to tmp inside the try. Every catch returns, so tmp
            // is definitely assigned when it is read after the try.
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_10_0,addr0_12_0);
        } catch (ProcessorException e) {
            // The mainline does not keep the ESP after the fifth push in a local until the end of
            // the block, so each catch derives it again from esp1_9_0.
            int esp1_13_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889966);
            processor.esp = esp1_13_0;
            processor.eip += nextEIP + 5;
            processor.handleProtectedModeException(e);
            return 18;
        }
        // This loaded word becomes AX. It is merged into EAX only when EAX is needed, so the
        // Processor's EAX stays untouched until an exit.
        int reg0_13_0 = tmp;

        Segment seg0_15_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        // This second word load targets DX. Its result replaces only the low half of EDX.
        int addr0_16_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889962);
        try {
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_15_0,addr0_16_0);
        } catch (ProcessorException e) {
            // The previous instruction (the AX load) finished, so its effect is committed. Merging
            // keeps the upper 16 bits: EAX 0x12345678 with a loaded word 0xABCD becomes
            // 0x1234ABCD.
            int eax2_17_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,reg0_13_0);
            int esp1_18_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889962);
            processor.esp = esp1_18_0;
            processor.eax = eax2_17_0;
            // Offset 11 is where this load starts. The AX load ran from offset 5 to offset 11, six
            // bytes.
            processor.eip += nextEIP + 11;
            processor.handleProtectedModeException(e);
            return 18;
        }
        int reg0_18_0 = tmp;

        Segment seg0_20_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_21_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889938);
        try {
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_20_0,addr0_21_0);
        } catch (ProcessorException e) {
            // Both earlier word loads finished, so AX and DX are merged into the entry EAX and EDX
            // values before committing.
            int eax2_22_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,reg0_13_0);
            int edx2_23_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0);
            int esp1_25_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889938);
            processor.esp = esp1_25_0;
            processor.edx = edx2_23_0;
            processor.eax = eax2_22_0;
            processor.eip += nextEIP + 18;
            processor.handleProtectedModeException(e);
            return 18;
        }
        int reg0_25_0 = tmp;

        Segment seg0_27_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        // The word loaded here is later merged into ECX as CX and used by the final comparison.
        int addr0_28_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889968);
        try {
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_27_0,addr0_28_0);
        } catch (ProcessorException e) {
            int eax2_29_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,reg0_13_0);
            // The 32-bit add of EAX into EDX finished before this load. Its sum is not held in a
            // mainline local, so the catch rebuilds it from the merged DX and AX. With EDX
            // 0x0001FFFF and EAX 0x00000001 the sum is 0x00020000, and the carry out of DX reaches
            // the upper half.
            int edx2_31_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)));
            int ebx2_33_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_0,reg0_25_0);
            int esp1_34_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            // The flags of the add are computed only on exception paths. On a normal exit the
            // final subtraction sets all six flags and would overwrite them.
            boolean cf_0_37_0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean pf_0_36_0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)));
            boolean af_0_35_0 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean zf_0_33_0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)));
            boolean sf_0_32_0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)));
            boolean of_0_38_0 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_29_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889968);
            processor.setOverflowFlag(of_0_38_0);
            processor.setSignFlag(sf_0_32_0);
            processor.setZeroFlag(zf_0_33_0);
            processor.setAuxiliaryCarryFlag(af_0_35_0);
            processor.setParityFlag(pf_0_36_0);
            processor.setCarryFlag(cf_0_37_0);
            // The add, the three word loads and all five pushes finished, so their registers and
            // ESP are committed together with the add's flags.
            processor.esp = esp1_34_0;
            processor.ebx = ebx2_33_0;
            processor.edx = edx2_31_0;
            processor.eax = eax2_29_0;
            // 27 is the start of this load. The add before it occupies offsets 25 to 27.
            processor.eip += nextEIP + 27;
            processor.handleProtectedModeException(e);
            return 18;
        }
        int reg0_30_0 = tmp;

        Segment seg0_33_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_34_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889962);
        int eax2_38_0;
        // Rebuilds EDX plus EAX and takes its low word as the value to store. eax2_38_0 is
        // assigned inside the expression because it is needed again for later catches and for the
        // final commit. The 32-bit sum itself is dropped here, since EDX is reloaded from memory
        // before the block ends.
        int reg0_38_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,reg0_13_0)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_33_0,addr0_34_0,reg0_38_0);
        } catch (ProcessorException e) {
            // The CX load finished before this store, so ECX gets CX merged in. The add's EDX and
            // flags are committed as in the previous catch.
            int reg0_43_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_0,reg0_30_0);
            int reg0_40_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            int ebx2_42_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_0,reg0_25_0);
            int esp1_45_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            boolean cf_0_46_0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean pf_0_45_0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean af_0_44_0 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean zf_0_42_0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean sf_0_41_0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean of_0_47_0 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889962);
            processor.setOverflowFlag(of_0_47_0);
            processor.setSignFlag(sf_0_41_0);
            processor.setZeroFlag(zf_0_42_0);
            processor.setAuxiliaryCarryFlag(af_0_44_0);
            processor.setParityFlag(pf_0_45_0);
            processor.setCarryFlag(cf_0_46_0);
            processor.esp = esp1_45_0;
            processor.ebx = ebx2_42_0;
            processor.edx = reg0_40_0;
            processor.ecx = reg0_43_0;
            processor.eax = eax2_38_0;
            // 34 is the start of this word store; the CX load runs from offset 27 to offset 34.
            processor.eip += nextEIP + 34;
            processor.handleProtectedModeException(e);
            return 18;
        }

        Segment seg0_46_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        // This offset is read as a doubleword here and written back after the increment. The other
        // fixed offsets are accessed as words.
        int addr0_47_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2667428);
        try {
            // The doubleword load replaces all of EDX. From here the add's sum exists only in the
            // catches above.
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_46_0,addr0_47_0);
        } catch (ProcessorException e) {
            int reg0_53_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_0,reg0_30_0);
            int reg0_50_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            int ebx2_52_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_0,reg0_25_0);
            int esp1_55_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            boolean cf_0_56_0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean pf_0_55_0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean af_0_54_0 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean zf_0_52_0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean sf_0_51_0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)));
            boolean of_0_57_0 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0)),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2667428);
            processor.setOverflowFlag(of_0_57_0);
            processor.setSignFlag(sf_0_51_0);
            processor.setZeroFlag(zf_0_52_0);
            processor.setAuxiliaryCarryFlag(af_0_54_0);
            processor.setParityFlag(pf_0_55_0);
            processor.setCarryFlag(cf_0_56_0);
            processor.esp = esp1_55_0;
            processor.ebx = ebx2_52_0;
            processor.edx = reg0_50_0;
            processor.ecx = reg0_53_0;
            processor.eax = eax2_38_0;
            // A fault here leaves EDX as the add's sum, because the doubleword load never
            // completed.
            processor.eip += nextEIP + 41;
            processor.handleProtectedModeException(e);
            return 18;
        }
        int reg0_56_0 = tmp;

        Segment seg0_59_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_60_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889938);
        // EBX gets BX from memory and is then incremented as a full 32-bit value. With EBX
        // 0x0001FFFF the result is 0x00020000, so the BX written next is 0x0000 and the carry
        // lands in the upper half.
        int ebx2_58_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_0,reg0_25_0))));
        // Only the low 16 bits of the incremented EBX are written to memory, matching the word
        // store below.
        int reg0_58_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx2_58_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_59_0,addr0_60_0,reg0_58_0);
        } catch (ProcessorException e) {
            int reg0_63_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_0,reg0_30_0);
            // Both increments finished before this store. EDX is the loaded doubleword plus one,
            // rebuilt from reg0_56_0 because the mainline keeps it only after this point.
            int edx2_61_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            int esp1_65_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            // The carry flag still comes from the add, because an x86 increment leaves CF
            // unchanged. The other five flags come from incrementing EDX, the last flag-setting
            // instruction before this store.
            boolean cf_0_66_0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean pf_0_65_0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean af_0_64_0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean zf_0_62_0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean sf_0_61_0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean of_0_67_0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889938);
            processor.setOverflowFlag(of_0_67_0);
            processor.setSignFlag(sf_0_61_0);
            processor.setZeroFlag(zf_0_62_0);
            processor.setAuxiliaryCarryFlag(af_0_64_0);
            processor.setParityFlag(pf_0_65_0);
            processor.setCarryFlag(cf_0_66_0);
            processor.esp = esp1_65_0;
            processor.ebx = ebx2_58_0;
            processor.edx = edx2_61_0;
            processor.ecx = reg0_63_0;
            processor.eax = eax2_38_0;
            processor.eip += nextEIP + 49;
            processor.handleProtectedModeException(e);
            return 18;
        }

        Segment seg0_66_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0);
        int addr0_67_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2667428);
        // EDX becomes the loaded doubleword plus one, wrapping from 0xFFFFFFFF to 0. Both the
        // store below and the final commit use this value.
        int edx2_65_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
        int reg0_65_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx2_65_0);
        try {
            // The incremented doubleword is written back to the same offset it was loaded from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_66_0,addr0_67_0,reg0_65_0);
        } catch (ProcessorException e) {
            int reg0_70_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_0,reg0_30_0);
            int esp1_72_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            boolean cf_0_73_0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax2_38_0),ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_0,reg0_18_0))));
            boolean pf_0_72_0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean af_0_71_0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean zf_0_69_0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean sf_0_68_0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            boolean of_0_74_0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_56_0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2667428);
            processor.setOverflowFlag(of_0_74_0);
            processor.setSignFlag(sf_0_68_0);
            processor.setZeroFlag(zf_0_69_0);
            processor.setAuxiliaryCarryFlag(af_0_71_0);
            processor.setParityFlag(pf_0_72_0);
            processor.setCarryFlag(cf_0_73_0);
            processor.esp = esp1_72_0;
            processor.ebx = ebx2_58_0;
            processor.edx = edx2_65_0;
            processor.ecx = reg0_70_0;
            processor.eax = eax2_38_0;
            // 56 is the start of the doubleword store; the word store of BX runs from offset 49 to
            // offset 56.
            processor.eip += nextEIP + 56;
            processor.handleProtectedModeException(e);
            return 18;
        }

        // CX is merged into the entry ECX here on the mainline. The comparison reads CX from it,
        // and the final commit writes it to ECX.
        int reg0_71_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_0,reg0_30_0);
        // This is ESP after all five pushes. It is only committed when the block completes.
        int esp1_73_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
        Segment cs_75_0 = processor.cs;
        // nextEIP now holds the absolute EIP just past the 71-byte block instead of an offset.
        // That is why the jump's catch below adds the constant 65 directly rather than adding to
        // nextEIP.
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,71);
        // 230 is the jump's relative displacement. The same value appears in getMicrocodes.
        int reg0_76_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(230);
        int reg0_77_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx2_58_0);
        int reg1_77_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(reg0_71_0);
        // Computes BX minus CX in 16 bits. The difference only feeds the flags and is never
        // written to a register. BX 0x0005 and CX 0x0005 give 0, so the zero flag is set and the
        // jump is not taken.
        int reg0_78_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_77_0,reg1_77_0);
        // The zero flag is computed before the jump because the jump decision depends on it. The
        // remaining flags are computed after the jump returns, or in its catch.
        boolean zf_0_70_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
        int eip_79_0;
        try {
            // Chooses between falling through to nextEIP and nextEIP plus 230, depending on the
            // zero flag from the comparison. If the call throws, the catch below handles it.
            eip_79_0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs_75_0,nextEIP,reg0_76_0,zf_0_70_0);
        } catch (ProcessorException e) {
            int esp1_80_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_0,esp1_9_0);
            // The comparison finished, so all six of its flags are committed even though the jump
            // did not complete.
            boolean cf_0_80_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
            boolean pf_0_80_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
            int reg2_80_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_77_0);
            boolean af_0_80_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_78_0,reg1_77_0,reg2_80_0);
            boolean sf_0_80_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
            boolean of_0_80_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_78_0,reg1_77_0,reg2_80_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(of_0_80_0);
            processor.setSignFlag(sf_0_80_0);
            processor.setZeroFlag(zf_0_70_0);
            processor.setAuxiliaryCarryFlag(af_0_80_0);
            processor.setParityFlag(pf_0_80_0);
            processor.setCarryFlag(cf_0_80_0);
            processor.esp = esp1_80_0;
            processor.ebx = ebx2_58_0;
            processor.edx = edx2_65_0;
            processor.ecx = reg0_71_0;
            processor.eax = eax2_38_0;
            // 65 is the start of the jump. The comparison runs from offset 62 to offset 65.
            processor.eip += 65;
            processor.handleProtectedModeException(e);
            return 18;
        }
        // On the mainline the remaining comparison flags are computed only after the jump has
        // succeeded.
        boolean cf_0_76_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
        boolean pf_0_75_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
        int reg2_78_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_77_0);
        boolean af_0_72_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_78_0,reg1_77_0,reg2_78_0);
        boolean sf_0_69_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_78_0);
        boolean of_0_77_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_78_0,reg1_77_0,reg2_78_0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of_0_77_0);
        processor.setSignFlag(sf_0_69_0);
        // zf_0_70_0 is the zero flag that decided the jump, so the committed flag matches the
        // branch that was taken.
        processor.setZeroFlag(zf_0_70_0);
        processor.setAuxiliaryCarryFlag(af_0_72_0);
        processor.setParityFlag(pf_0_75_0);
        processor.setCarryFlag(cf_0_76_0);
        // EIP is assigned outright instead of incremented, because eip_79_0 already holds the
        // absolute target or fall-through address.
        processor.eip = eip_79_0;
        processor.esp = esp1_73_0;
        processor.ebx = ebx2_58_0;
        processor.edx = edx2_65_0;
        processor.ecx = reg0_71_0;
        processor.eax = eax2_38_0;
        // A normal exit reports the same 18 instructions as every catch.
        return 18;
    }

    /**
     * Returns the block's size in bytes. The same 71 is passed when nextEIP is computed in execute
     * and is the last value in getPositions.
     */
    public int getX86Length() {
        return 71;
    }

    /**
     * Returns the instruction count. It equals what execute returns and the number of distinct
     * values in getPositions.
     */
    public int getX86Count() {
        return 18;
    }

    /**
     * Each call allocates and fills a new 79-entry array, so a caller may change the result
     * without affecting later calls.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[79];
        // Among the entries are the same immediate values execute uses: the offsets 1889966,
        // 1889962, 1889938, 1889968 and 2667428, and the displacement 230.
        temp[0] = 199;temp[1] = 514;temp[2] = 203;temp[3] = 514;temp[4] = 220;temp[5] = 514;temp[6] = 204;temp[7] = 514;temp[8] = 208;temp[9] = 514;temp[10] = 14;
        temp[11] = 229;temp[12] = 1889966;temp[13] = 9;temp[14] = 12;temp[15] = 0;temp[16] = 14;temp[17] = 229;temp[18] = 1889962;temp[19] = 9;temp[20] = 42;temp[21] = 0;temp[22] = 14;
        temp[23] = 229;temp[24] = 1889938;temp[25] = 9;temp[26] = 15;temp[27] = 0;temp[28] = 220;temp[29] = 192;temp[30] = 20;temp[31] = 209;temp[32] = 202;temp[33] = 14;
        temp[34] = 229;temp[35] = 1889968;temp[36] = 9;temp[37] = 29;temp[38] = 0;temp[39] = 38;temp[40] = 14;temp[41] = 229;temp[42] = 1889962;temp[43] = 21;
        temp[44] = 0;temp[45] = 14;temp[46] = 229;temp[47] = 2667428;temp[48] = 169;temp[49] = 209;temp[50] = 0;temp[51] = 199;temp[52] = 54;temp[53] = 200;
        temp[54] = 170;temp[55] = 220;temp[56] = 54;temp[57] = 209;temp[58] = 170;temp[59] = 25;temp[60] = 14;temp[61] = 229;temp[62] = 1889938;temp[63] = 21;
        temp[64] = 0;temp[65] = 220;temp[66] = 14;temp[67] = 229;temp[68] = 2667428;temp[69] = 161;temp[70] = 0;temp[71] = 25;temp[72] = 61;temp[73] = 16;
        temp[74] = 36;temp[75] = 2;temp[76] = 255;temp[77] = 230;temp[78] = 418;
        return temp;
    }

    /**
     * Parallel to getMicrocodes, with the same 79 entries. Each value rises through 18 distinct
     * steps from 1 to 71. Every step boundary equals the EIP offset a catch in execute adds for
     * the next instruction: 1, 2, 3, 4, 5, 11, 18, 27, 34, 41, 49, 56 and 65.
     */
    public int[] getPositions() {
        int[] temp = new int[79];
        // The first ten entries pair up, two per push, at offsets 1 to 5, because each of the five
        // pushes takes one byte.
        temp[0] = 1;temp[1] = 1;temp[2] = 2;temp[3] = 2;temp[4] = 3;temp[5] = 3;temp[6] = 4;temp[7] = 4;temp[8] = 5;temp[9] = 5;temp[10] = 11;
        temp[11] = 11;temp[12] = 11;temp[13] = 11;temp[14] = 11;temp[15] = 11;temp[16] = 18;temp[17] = 18;temp[18] = 18;temp[19] = 18;temp[20] = 18;
        temp[21] = 18;temp[22] = 25;temp[23] = 25;temp[24] = 25;temp[25] = 25;temp[26] = 25;temp[27] = 25;temp[28] = 27;temp[29] = 27;temp[30] = 27;
        temp[31] = 27;temp[32] = 27;temp[33] = 34;temp[34] = 34;temp[35] = 34;temp[36] = 34;temp[37] = 34;temp[38] = 34;temp[39] = 41;temp[40] = 41;
        temp[41] = 41;temp[42] = 41;temp[43] = 41;temp[44] = 41;temp[45] = 47;temp[46] = 47;temp[47] = 47;temp[48] = 47;temp[49] = 47;temp[50] = 47;
        temp[51] = 48;temp[52] = 48;temp[53] = 48;temp[54] = 48;temp[55] = 49;temp[56] = 49;temp[57] = 49;temp[58] = 49;temp[59] = 56;temp[60] = 56;
        temp[61] = 56;temp[62] = 56;temp[63] = 56;temp[64] = 56;temp[65] = 62;temp[66] = 62;temp[67] = 62;temp[68] = 62;temp[69] = 62;temp[70] = 62;
        temp[71] = 65;temp[72] = 65;temp[73] = 65;temp[74] = 65;temp[75] = 71;temp[76] = 71;temp[77] = 71;temp[78] = 71;
        return temp;
    }

    /**
     * Builds a debugging dump of the block's toString followed by one "index: value" line per
     * microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        // getMicrocodes builds a new array on each call, so the dump always reflects the fixed
        // table.
        int[] mc2 = getMicrocodes();
        for (int i = 0; i < mc2.length; i++) {
            sb.append(i).append(": ").append(mc2[i]).append('\n');
        }
        return sb.toString();
    }
}
