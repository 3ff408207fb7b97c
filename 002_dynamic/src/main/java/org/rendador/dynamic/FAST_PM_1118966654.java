/*
 * Runs a fixed, straight-line sequence of twenty protected-mode x86 instructions, 49 bytes long,
 * as one Java method against a Processor. execute reads the guest registers into locals, passes
 * each step through ProtectedModeUCodeStaticMethods helpers, and writes registers and flags back
 * to the Processor only at the end of the run. The exception is a helper that throws
 * ProcessorException: its catch then commits whatever the earlier steps produced, moves eip to the
 * faulting step's offset and hands the exception to handleProtectedModeException. The other
 * methods report constants that describe the same sequence: its byte length, instruction count,
 * microcode list and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every call to execute works only on the Processor passed in and on
 * constants built into the method.
 */
public class FAST_PM_1118966654 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Every exit path, normal or through a catch, returns this value, and it equals
        // getX86Count.
        int blockLength = 20;
        // The four pushes and the later stack store all reuse this one segment reference, read
        // once from cpu.ss.
        Segment segment0_nef = cpu.ss;
        int source0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // Each push is given the stack pointer value from before that push, and the next push's
        // value is derived from it through esp_nef_PUSH_O32_A32_ss_esp. cpu.esp is therefore only
        // written back at an exit.
        int destination0_nef = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment0_nef, source0_nef, destination0_nef);
        } catch (ProcessorException e) {
            // The first push has changed nothing yet, so only eip is set before the handler runs;
            // adding 0 leaves it at the block's start.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int source1_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int destination1_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination0_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment0_nef, source1_nef, destination1_nef);
        } catch (ProcessorException e) {
            // The catches follow one rule: commit the results of the steps that completed, then
            // add to eip the offset at which the failing step starts. The offsets 1, 2, 3, 7, 13,
            // 36 and 47 used in these catches all appear in getPositions.
            cpu.esp = destination1_nef;
            cpu.eip = (cpu.eip + 1);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int source2_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int destination2_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination1_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment0_nef, source2_nef, destination2_nef);
        } catch (ProcessorException e) {
            cpu.esp = destination2_nef;
            cpu.eip = (cpu.eip + 2);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int source3_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int destination3_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination2_nef);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment0_nef, source3_nef, destination3_nef);
        } catch (ProcessorException e) {
            cpu.esp = destination3_nef;
            cpu.eip = (cpu.eip + 3);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The data segment is read from cpu.ds here and not earlier because the pushes above only
        // touch the stack segment.
        Segment segment1_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039848);
        int result0;
        try {
            // The dword loaded here becomes the new ecx value (source6_nef) and the dividend input
            // further down.
            result0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1_nef, addr0_nef);
        } catch (ProcessorException e) {
            // A fault on the load comes after the stack-pointer subtraction has finished. The
            // handler therefore recomputes that subtraction and its six arithmetic flags, because
            // they must be committed with esp before the exception is handled.
            int source4_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination3_nef));
            int source5_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
            int destination4_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(source4_nef, source5_nef);
            int esp_save0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(destination4_nef);
            int subtrahend0_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source4_nef);
            // The carry and overflow helpers take the value before the subtraction
            // (subtrahend0_nef) as well as the result, because neither flag can be derived from
            // the result alone.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend0_nef, source5_nef);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(destination4_nef);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(destination4_nef, source5_nef, subtrahend0_nef);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(destination4_nef);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(destination4_nef);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(destination4_nef, source5_nef, subtrahend0_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039848);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // eip + 7 points past the subtraction, so the fault is reported at the load that
            // failed.
            cpu.esp = esp_save0;
            cpu.eip = (cpu.eip + 7);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        int source6_nef = result0;
        Segment segment2_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(segment0_nef);
        int resetAddress_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Recomputes the stack pointer after the four pushes and subtracts 4 from it. This
        // esp_save1 value is then the address used for the store of eax and the esp value
        // committed at every later exit.
        int esp_save1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination3_nef)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // The address is rebuilt from a reset base plus esp_save1, so the store goes to the stack
        // slot that the subtraction just reserved.
        int addr1_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(resetAddress_nef, esp_save1);
        int source7_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2_nef, addr1_nef, source7_nef);
        } catch (ProcessorException e) {
            // Once the store fails, the load and the subtraction have both finished, so ecx gets
            // the loaded value and the subtraction flags are rebuilt before eip is set to offset
            // 13.
            int ecx_save0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(source6_nef);
            int source8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment0_nef, destination3_nef));
            int source9_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
            int destination8_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(source8_nef, source9_nef);
            int subtrahend1_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source8_nef);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend1_nef, source9_nef);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(destination8_nef);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(destination8_nef, source9_nef, subtrahend1_nef);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(destination8_nef);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(destination8_nef);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(destination8_nef, source9_nef, subtrahend1_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_save1);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = esp_save1;
            cpu.ecx = ecx_save0;
            cpu.eip = (cpu.eip + 13);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // ebx becomes the constant 12, which is also used directly as the divisor.
        int ebx_save0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
        int divisor_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_save0);
        int ecx_save1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(source6_nef);
        // edx is given ecx's value and then has an immediate subtracted from it. The result is
        // copied into eax on the next line.
        int edx_save0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_save1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2038304)));
        int eax_save0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_save0));
        // Shifting edx arithmetically right by 31 gives 0 for a non-negative value and -1 for a
        // negative one. The pair edx:eax then holds the sign-extended 64-bit dividend for the
        // signed division.
        int edx_save1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_save0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int quotient_nef;
        try {
            // Only the quotient helper is wrapped in try, so any division fault is raised here.
            // The remainder call on the later line reuses the same three inputs after this one has
            // succeeded.
            quotient_nef = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor_nef, eax_save0, edx_save1);
        } catch (ProcessorException e) {
            // In this handler, eax and edx keep their values from before the division (eax_save0,
            // edx_save1), and ebx keeps the divisor 12. The flags are built from the subtraction
            // and then passed through the SAR flag helpers with shift count 31.
            int edi_save0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int minuend_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_save1)));
            int immediate_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2038304);
            int difference_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend_nef, immediate_nef);
            int subtrahend2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend_nef);
            int shiftSource_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_save0);
            int shifted_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(shiftSource_nef, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31));
            int shiftCount_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend2_nef, immediate_nef), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftSource_nef), shiftCount_nef);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference_nef), shifted_nef, shiftCount_nef);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_nef, immediate_nef, subtrahend2_nef);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference_nef), shifted_nef, shiftCount_nef);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference_nef), shifted_nef, shiftCount_nef);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference_nef, immediate_nef, subtrahend2_nef), shiftCount_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = edi_save0;
            cpu.esp = esp_save1;
            cpu.ebx = ebx_save0;
            cpu.edx = edx_save1;
            cpu.ecx = ecx_save1;
            cpu.eax = eax_save0;
            // Offset 36 places the fault at the division step, after every step before it has been
            // committed.
            cpu.eip = (cpu.eip + 36);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Worked example: if the dividend is 100 and the divisor is 12, the quotient is 8 and the
        // remainder is 4. esi and eax then both get 8, and the decrement leaves esi at 7.
        int esi_save0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient_nef));
        int eax_save1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_save0));
        int remainder_nef = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor_nef, eax_save0, edx_save1);
        // XORing ebx with itself always yields 0.
        int ebx_save1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_save0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_save0)));
        // The decremented value is kept separately because the auxiliary-carry flag is taken from
        // it, not from the later AND.
        int decremented_nef = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_save0));
        int esi_save1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(decremented_nef);
        int edi_save1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        Segment codeSegment_nef = cpu.cs;
        // The fall-through address is eip plus 49, the full length of the sequence, which matches
        // getX86Length.
        int nextEip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 49);
        int jumpOffset_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(70);
        // eax is ANDed with itself. The zero flag from this result decides the conditional jump
        // and is also the one committed in both exit paths.
        int andResult_nef = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_save1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_save1));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult_nef);
        int jumpTarget_nef;
        try {
            // The jump helper returns the new eip: the fall-through address when zeroFlag is
            // false, or an address derived from the 8-bit offset when it is true. It can also
            // throw, so its catch follows.
            jumpTarget_nef = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment_nef, nextEip_nef, jumpOffset_nef, zeroFlag);
        } catch (ProcessorException e) {
            // If the jump fails, every step before it has completed. The handler recomputes the
            // remainder, ebx, esi and edi and commits them together with the flags before setting
            // eip to offset 47.
            int edx_save2 = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor_nef, eax_save0, edx_save1);
            int ebx_save2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_save0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_save0)));
            int esi_save2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(decremented_nef);
            int edi_save2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult_nef);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented_nef);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult_nef);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = edi_save2;
            cpu.esi = esi_save2;
            cpu.esp = esp_save1;
            cpu.ebx = ebx_save2;
            cpu.edx = edx_save2;
            cpu.ecx = ecx_save1;
            cpu.eax = eax_save1;
            cpu.eip = (cpu.eip + 47);
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The carry and overflow helpers take no arguments, so their values do not depend on this
        // block's data.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult_nef);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented_nef);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult_nef);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written to the Processor only at this point, after the final fallible step, so
        // a fault earlier can never leave a mix of old and new flag values.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip takes the jump helper's result directly instead of being advanced by an offset,
        // because the result already holds the taken or not-taken address.
        cpu.eip = jumpTarget_nef;
        cpu.edi = edi_save1;
        cpu.esi = esi_save1;
        cpu.esp = esp_save1;
        cpu.ebx = ebx_save1;
        // edx gets the remainder from the signed division, while eax gets the quotient copied back
        // from esi.
        cpu.edx = remainder_nef;
        cpu.ecx = ecx_save1;
        cpu.eax = eax_save1;
	// Returns the instruction count even when the jump was taken.
	return blockLength;
    }

    /**
     * Byte length of the whole sequence. It is the same 49 that execute adds to eip for the
     * fall-through address.
     */
    public int getX86Length() {
        return 49;
    }

    /**
     * Number of guest instructions in the sequence, equal to blockLength in execute.
     */
    public int getX86Count() {
        return 20;
    }

    public int[] getMicrocodes() {
	return new int[] {199, 514, 203, 514, 204, 514, 208, 514, 240, 168, 4, 16, 256, 167, 14, 229, 8232, 169, 205, 0, 152, 5, 311, 161, 0, 220, 206, 203, 209, 220, 168, 6688, 16, 209, 167, 255, 12, 200, 220, 155, 220, 26, 31, 360, 209, 646, 199, 358, 152, 207, 199, 222, 41, 200, 191, 204, 155, 204, 77, 207, 642, 152, 192, 57, 191, 2, 8, 70, 45};
    }

    /**
     * Has the same number of entries (69) as getMicrocodes, and its values never decrease. Each
     * value ranges from 1 up to 49, the sequence length, and the eip offsets used in the catches
     * of execute are among them.
     */
    public int[] getPositions() {
	return new int[] {1, 1, 2, 2, 3, 3, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 18, 18, 20, 20, 26, 26, 26, 26, 26, 26, 31, 31, 31, 33, 33, 36, 36, 36, 36, 36, 36, 38, 38, 40, 40, 42, 42, 42, 42, 42, 44, 44, 45, 45, 45, 45, 47, 47, 47, 47, 49, 49, 49, 49};
    }
}
