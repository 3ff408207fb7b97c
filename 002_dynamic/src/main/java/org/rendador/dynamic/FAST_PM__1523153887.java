/*
 * Runs one fixed sequence of 16 guest instructions against a Processor in protected mode, as a
 * single straight-line execute method that keeps its intermediate results in locals. Those steps
 * load doublewords through ds and ss, store four values at cpu.esp-based slots, do two
 * subtractions, read two fixed ds addresses and end with a call step that produces the new esp and
 * eip. Every helper that can throw ProcessorException has its own try block. Each handler rebuilds
 * the registers and flags of the steps already done, moves eip to the start of the faulting
 * instruction and passes the exception to handleProtectedModeException. The four getters report
 * the length, count, microcodes and per-microcode positions that those eip offsets line up with.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every execute call depends only on the Processor passed in and on the
 * memory its helpers reach.
 */
public class FAST_PM__1523153887 extends ProtectedModeTemplateBlock {
    /**
     * execute itself assigns no cpu field until the final commit or a fault handler. A fault
     * therefore leaves cpu holding exactly the state after the instructions that came before it.
     * Every exit, normal or fault, returns 16, the same value getX86Count reports.
     */
    public int execute(Processor cpu) {
        Segment stackSS0;
        int stackSS1;
        // First instruction: a segment from cpu.ds and an address from cpu.ecx. Here the base is
        // the literal 0, where later steps pass addr0_nef_MEM_RESET().
        stackSS0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        stackSS1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        int temp1;
        try {
            // temp1 is definitely assigned only when this load returns, which is why the following
            // steps and handlers can use it.
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS0, stackSS1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            // The fault is in the first instruction, so the offset is 0, eip stays at the block
            // start and no register or flag is restored.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Every handler ends this way, with cpu.eip pointing at the start of the faulting
            // instruction and the same count of 16 returned.
            return 16;
        }
        Segment stackSS2;
        int stackSS3;
        // Second instruction: a write through ss at the address taken from cpu.esp. execute does
        // not assign cpu.esp here, so the stack pointer is unchanged.
        stackSS2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        stackSS3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
        // temp1 is passed through the EAX store helper and then the EAX load helper, so temp2 is
        // the value eax holds once the first instruction is done. The handlers rebuild eax with
        // the same store helper.
        int temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp1));
        try {
            // If this write throws, eax is set to temp1 because the load before it completed. The
            // offset 2 is the first value in getPositions, where the first instruction ends.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSS2, stackSS3, temp2);
        } catch (ProcessorException e) {
            int tempEax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp);
            cpu.eax = tempEax1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS4;
        int stackSS5;
        stackSS4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Third instruction: a read through ds at cpu.ecx with immediate 4. It is built on
        // addr0_nef_MEM_RESET() as the base, as all the remaining address steps are.
        stackSS5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx), 4);
        int temp3;
        try {
            // The handler keeps eax at temp1. No step between offsets 2 and 5 assigned a register.
            temp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS4, stackSS5);
        } catch (ProcessorException e) {
            int tempEax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx), 4);
            cpu.eax = tempEax2;
            // Each handler's offset is the position value that comes just before the faulting
            // instruction's own value in getPositions. The full run is 0, 2, 5, 8, 12, 15, 19, 23,
            // 26, 29, 39, 43, 48.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS6;
        int stackSS7;
        stackSS6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The fourth write goes to cpu.esp with immediate 4, through ss. The four stack writes in
        // this block use immediates 0, 4, 8 and 12 in that order.
        stackSS7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 4);
        // temp3 replaces temp1 as the eax value from here on, so later handlers rebuild eax from
        // temp3.
        int temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp3));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSS6, stackSS7, temp5);
        } catch (ProcessorException e) {
            int tempEax3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 4);
            cpu.eax = tempEax3;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS8;
        int stackSS9;
        stackSS8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Read through ss at cpu.ebp with immediate 0. The next ebp read uses immediate 4.
        stackSS9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ebp), 0);
        int temp7;
        try {
            temp7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS8, stackSS9);
        } catch (ProcessorException e) {
            int tempEax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ebp), 0);
            cpu.eax = tempEax4;
            // Offset 12: the ebp read faulted, so eax is still temp3 from the load at ecx+4.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS10;
        int stackSS11;
        stackSS10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Sixth instruction rereads the doubleword at cpu.ecx through ds. Its result, temp10, is
        // the value the following handlers put in edx.
        stackSS11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx);
        int temp10;
        try {
            temp10 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS10, stackSS11);
        } catch (ProcessorException e) {
            int tempEax5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx);
            cpu.eax = tempEax5;
            // Offset 15: eax is temp7, the value loaded at ebp, and edx is not touched because its
            // load is the one that faulted.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS12;
        int stackSS13;
        stackSS12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The store target for the first subtraction result is cpu.esp with immediate 8.
        stackSS13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 8);
        // First subtraction: temp7 goes through the EAX chain as reg0 and temp10 through the EDX
        // chain as reg1. Only temp11 is kept, so every handler that needs these flags rebuilds
        // both chains from temp7 and temp10.
        int temp11 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)));
        // No handler covers offset 17. The subtraction between offsets 17 and 19 calls no throwing
        // helper.
        int temp12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp11));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSS12, stackSS13, temp12);
        } catch (ProcessorException e) {
            // The subtraction instruction finished before this write, so the handler commits its
            // result to eax, temp10 to edx and all six flags. Later handlers through offset 29
            // repeat these same flag expressions.
            int tempEax6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            int tempEdx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10);
            // cflag takes reg2 from the eax operand plus reg1 from the edx operand. aflag and
            // oflag take the result, reg1 and reg2 in that order. Keep these argument orders if
            // the flag code changes.
            boolean tempCf1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)));
            boolean tempPf1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempAf1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            boolean tempZf1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempSf1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempOf1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 8);
            // Flags are written first, then edx, eax and eip, and handleProtectedModeException is
            // called only after all of them.
            cpu.setOverflowFlag(tempOf1);
            cpu.setSignFlag(tempSf1);
            cpu.setZeroFlag(tempZf1);
            cpu.setAuxiliaryCarryFlag(tempAf1);
            cpu.setParityFlag(tempPf1);
            cpu.setCarryFlag(tempCf1);
            cpu.edx = tempEdx1;
            cpu.eax = tempEax6;
            // Offset 19 marks the write to esp+8 as the faulting instruction.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS14;
        int stackSS15;
        stackSS14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Read through ss at cpu.ebp with immediate 4, the second slot after the ebp read at
        // offset 12.
        stackSS15 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ebp), 4);
        int temp14;
        try {
            temp14 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS14, stackSS15);
        } catch (ProcessorException e) {
            // The ebp+4 read faulted, so eax is still the first subtraction result and not the
            // value this load would have produced.
            int tempEax7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            int tempEdx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10);
            boolean tempCf2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)));
            boolean tempPf2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempAf2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            boolean tempZf2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempSf2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempOf2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ebp), 4);
            cpu.setOverflowFlag(tempOf2);
            cpu.setSignFlag(tempSf2);
            cpu.setZeroFlag(tempZf2);
            cpu.setAuxiliaryCarryFlag(tempAf2);
            cpu.setParityFlag(tempPf2);
            cpu.setCarryFlag(tempCf2);
            cpu.edx = tempEdx2;
            cpu.eax = tempEax7;
            // Offset 23: registers and flags as after the write at esp+8.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS16;
        int stackSS17;
        stackSS16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Read through ds at cpu.ecx with immediate 4 again, producing temp18, which later becomes
        // the ebx value.
        stackSS17 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx), 4);
        int temp18;
        try {
            temp18 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS16, stackSS17);
        } catch (ProcessorException e) {
            // From here eax is rebuilt from temp14, the value read at ebp+4. edx stays temp10 and
            // the flags still come from the first subtraction, because the handlers between
            // offsets 19 and 29 keep using that subtraction.
            int tempEax8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp14);
            int tempEdx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10);
            boolean tempCf3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)));
            boolean tempPf3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempAf3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            boolean tempZf3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempSf3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempOf3 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.ecx), 4);
            cpu.setOverflowFlag(tempOf3);
            cpu.setSignFlag(tempSf3);
            cpu.setZeroFlag(tempZf3);
            cpu.setAuxiliaryCarryFlag(tempAf3);
            cpu.setParityFlag(tempPf3);
            cpu.setCarryFlag(tempCf3);
            cpu.edx = tempEdx3;
            cpu.eax = tempEax8;
            // Offset 26: the read at ecx+4 faulted, so ebx is not yet restored.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS19;
        int stackSS20;
        stackSS19 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address comes only from the constant 2040260 placed on top of MEM_RESET, with no
        // register involved.
        stackSS20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), 2040260);
        int temp21;
        try {
            temp21 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS19, stackSS20);
        } catch (ProcessorException e) {
            int tempEax9 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp14);
            int tempEdx4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10);
            // ebx is rebuilt from temp18, the value read at ecx+4 by the instruction ending at
            // offset 29.
            int tempEbx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp18);
            boolean tempCf4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)));
            boolean tempPf4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempAf4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            boolean tempZf4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempSf4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))));
            boolean tempOf4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp10)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp7))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), 2040260);
            cpu.setOverflowFlag(tempOf4);
            cpu.setSignFlag(tempSf4);
            cpu.setZeroFlag(tempZf4);
            cpu.setAuxiliaryCarryFlag(tempAf4);
            cpu.setParityFlag(tempPf4);
            cpu.setCarryFlag(tempCf4);
            cpu.ebx = tempEbx1;
            cpu.edx = tempEdx4;
            cpu.eax = tempEax9;
            // Offset 29: the fixed-address read faulted, so eax, edx, ebx and the first
            // subtraction's flags are committed.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS22;
        int stackSS23;
        stackSS22 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The fourth stack write goes to cpu.esp with immediate 12.
        stackSS23 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 12);
        // Second subtraction: temp14 through the EAX chain is reg0 and temp18 through the EBX
        // chain is reg1. Unlike the first subtraction, the operands and result are kept in temp25,
        // temp26 and temp27, so later handlers and the final commit reuse them without rebuilding
        // the chains.
        int temp25 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp14));
        int temp26 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp18));
        int temp27 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp25, temp26);
        // temp28 is the value written at esp+12. It is taken from the subtraction result, before
        // ebx is reassigned.
        int temp28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp27));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSS22, stackSS23, temp28);
        } catch (ProcessorException e) {
            int tempEax10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp27);
            int tempEdx5 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp21);
            // From here every handler and the final commit take ebx from cpu.esp, not from temp18.
            // No handler exists for offsets 35 or 37, so the steps ending there never reach a
            // handler.
            int tempEbx2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            int tempReg2a;
            // tempReg2a is assigned inside the cflag argument list, so the same reg2 value then
            // feeds aflag and oflag on the lines below.
            boolean tempCf5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2a = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp25), temp26);
            boolean tempPf5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempAf5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2a);
            boolean tempZf5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempSf5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempOf5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2a);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), cpu.esp), 12);
            cpu.setOverflowFlag(tempOf5);
            cpu.setSignFlag(tempSf5);
            cpu.setZeroFlag(tempZf5);
            cpu.setAuxiliaryCarryFlag(tempAf5);
            cpu.setParityFlag(tempPf5);
            cpu.setCarryFlag(tempCf5);
            cpu.ebx = tempEbx2;
            cpu.edx = tempEdx5;
            cpu.eax = tempEax10;
            // Offset 39: the write at esp+12 faulted. eax gets the second subtraction result, edx
            // the value read at 2040260, and the flags come from the second subtraction.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        Segment stackSS25;
        int stackSS26;
        stackSS25 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Second fixed-address read, at 2040256. Its value temp29 is what eax holds after the call
        // step.
        stackSS26 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), 2040256);
        int temp29;
        try {
            temp29 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSS25, stackSS26);
        } catch (ProcessorException e) {
            int tempEax11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp27);
            int tempEdx6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp21);
            int tempEbx3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            int tempReg2b;
            boolean tempCf6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2b = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp25), temp26);
            boolean tempPf6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempAf6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2b);
            boolean tempZf6 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempSf6 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempOf6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2b);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   (), 2040256);
            cpu.setOverflowFlag(tempOf6);
            cpu.setSignFlag(tempSf6);
            cpu.setZeroFlag(tempZf6);
            cpu.setAuxiliaryCarryFlag(tempAf6);
            cpu.setParityFlag(tempPf6);
            cpu.setCarryFlag(tempCf6);
            cpu.ebx = tempEbx3;
            cpu.edx = tempEdx6;
            cpu.eax = tempEax11;
            // Offset 43: fault in the read at 2040256, so eax is still the second subtraction
            // result.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // temp32 is eip advanced by 53, the block length reported by getX86Length. It is the value
        // the call write stores and the base for the target.
        int temp32 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 53);
        int tempEax12;
        int tempEdx7;
        int tempEbx4;
        int temp37;
        int temp38;
        try {
            // If this write throws, the four assignments after it never run, so temp37 and temp38
            // stay unassigned and the handler commits state as of offset 48.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(cpu.ss, cpu.esp, temp32);
            tempEax12 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp29);
            tempEdx7 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp21);
            // ebx reads cpu.esp before the esp assignment at the end, so it gets the stack pointer
            // from before the call.
            tempEbx4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            // temp37 is computed from the esp before the call. cpu.esp is not assigned until the
            // final commit, so every helper in this try block reads the original esp.
            temp37 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(cpu.ss, cpu.esp);
            // The target comes from cs, temp32 and the constant -493 through the LOAD0_ID helper.
            // -493 also appears in getMicrocodes.
            temp38 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, temp32, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-493));
        } catch (ProcessorException e) {
            int tempEax13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp29);
            int tempEdx8 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp21);
            int tempEbx5 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            int tempReg2c;
            boolean tempCf7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2c = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp25), temp26);
            boolean tempPf7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempAf7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2c);
            boolean tempZf7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempSf7 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp27);
            boolean tempOf7 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2c);
            // Only MEM_RESET runs here, with no address step, which matches the final commit path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   ();
            cpu.setOverflowFlag(tempOf7);
            cpu.setSignFlag(tempSf7);
            cpu.setZeroFlag(tempZf7);
            cpu.setAuxiliaryCarryFlag(tempAf7);
            cpu.setParityFlag(tempPf7);
            cpu.setCarryFlag(tempCf7);
            cpu.ebx = tempEbx5;
            cpu.edx = tempEdx8;
            cpu.eax = tempEax13;
            // Offset 48: the call instruction is the last of the 16. eax is temp29, edx is temp21
            // and ebx is the esp value.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        int tempReg2d;
        // Flags on the normal path come from the second subtraction (temp25, temp26, temp27), the
        // later of the two in the block.
        boolean tempCf8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2d = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp25), temp26);
        boolean tempPf8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp27);
        boolean tempAf8 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2d);
        boolean tempZf8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp27);
        boolean tempSf8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp27);
        boolean tempOf8 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp27, temp26, tempReg2d);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET   ();
        cpu.setOverflowFlag(tempOf8);
        cpu.setSignFlag(tempSf8);
        cpu.setZeroFlag(tempZf8);
        cpu.setAuxiliaryCarryFlag(tempAf8);
        cpu.setParityFlag(tempPf8);
        cpu.setCarryFlag(tempCf8);
        // eip is assigned the call target rather than incremented, so on return cpu.eip holds
        // temp38, not temp32.
        cpu.eip = temp38;
        cpu.esp = temp37;
        cpu.ebx = tempEbx4;
        cpu.edx = tempEdx7;
        cpu.eax = tempEax12;
        // Same count as the handlers and getX86Count.
        return 16;
    }

    /**
     * 53 matches the last value in getPositions and the advance used for temp32 in execute.
     */
    public int getX86Length() {
        return 53;
    }

    /**
     * 16 equals the number of distinct values in getPositions (2, 5, 8, 12, 15, 17, 19, 23, 26,
     * 29, 35, 37, 39, 43, 48, 53).
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Builds a new 92-entry array on every call. It has the same length as getPositions, so the
     * two line up index by index, and a change to one needs a matching change to the other.
     */
    public int[] getMicrocodes() {
        return new int[]
                    {
                    14, 308, 169, 155, 0, 152, 5, 311, 161, 0, 14, 
                    308, 3, 4, 169, 155, 0, 152, 5, 311, 3, 4, 
                    161, 0, 5, 312, 3, 0, 169, 155, 0, 14, 308, 
                    169, 209, 0, 152, 217, 16, 155, 167, 152, 5, 
                    311, 3, 8, 161, 0, 5, 312, 3, 4, 169, 155, 
                    0, 14, 308, 3, 4, 169, 200, 0, 14, 229, 8644, 
                    169, 209, 0, 152, 222, 16, 155, 167, 240, 200, 
                    152, 5, 311, 3, 12, 161, 0, 14, 229, 8640, 
                    169, 155, 0, 2, 255, -493, 472
                    };
    }

    /**
     * Values never decrease and run from 2 to 53, and each distinct value ends one of the 16
     * instructions. The value before a faulting instruction's own is its handler's offset: the
     * fourth instruction's entries are 12, the value before them is 8, and its handler uses eip +=
     * 8.
     */
    public int[] getPositions() {
        return new int[]
                    {
                    2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 12, 
                    15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 19, 19, 19, 19, 19, 23, 
                    23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 26, 29, 29, 29, 29, 29, 
                    29, 29, 35, 35, 35, 35, 35, 35, 37, 37, 37, 37, 37, 39, 39, 43, 43, 43, 
                    43, 43, 43, 43, 48, 48, 48, 48, 48, 48, 53, 53, 53, 53
                    };
    }
}
