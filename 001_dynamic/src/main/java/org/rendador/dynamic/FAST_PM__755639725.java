/*
 * Runs a fixed sequence of eight x86 instructions spanning 30 bytes against a Processor in
 * protected mode, all in one straight-line execute call. execute reads two stack bytes and a
 * data-segment word into locals. It then works out the register moves, two self-XORs and a near
 * call, and writes processor fields only in a catch path or after the last try succeeds. Each
 * memory access has its own try block, whose catch commits just the instructions finished before
 * the fault, advances eip by their byte length and passes the exception to
 * handleProtectedModeException. The accessor methods describe the same block: its length,
 * instruction count, microcode stream and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__755639725 extends ProtectedModeTemplateBlock {

    /**
     * Returns __result, which is 8, on every path: the normal end and each of the four catch paths
     * alike.
     */
    public int execute(Processor processor) {
        // number of x86 instructions covered by this block
        int __result = 8;

        // ss is read once and reused for both stack loads and for the call's stack write, so all
        // three see the same segment object.
        Segment ss = processor.ss;
        Segment seg0_reg0;
        seg0_reg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        // esp is a snapshot: both stack addresses and the call use it, and the new esp reaches
        // processor.esp only at the very end.
        int esp = processor.esp;
        int __address_temp0;
        // The first operand address is esp + 24, the immediate that also appears as 0x18 in
        // microcode slot 3.
        __address_temp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 24);

        int __load0_reg0_mem0;
        // A fault on this first byte load means no instruction has completed yet.
        try {
            __load0_reg0_mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_reg0, __address_temp0);
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 24);
            // Nothing has completed, so eip is advanced by 0 and stays at the start of the block
            // before the exception is handled.
            processor.eip += 0;

            processor.handleProtectedModeException(e);
            return __result;
        }

        Segment seg0_reg01;
        seg0_reg01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        int __address_temp1;
        // The second operand address is esp + 28, matching 0x1c in microcode slot 10; the base
        // comes from MEM_RESET rather than a literal 0.
        __address_temp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);

        int __load0_reg0_mem1;
        try {
            __load0_reg0_mem1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_reg01, __address_temp1);
        } catch (ProcessorException e) {

            // If the second load faults, only the first instruction has finished, so its byte goes
            // to ESI and eip moves past its 5 bytes.
            int __store0_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__load0_reg0_mem0);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
            processor.esi = __store0_esi_reg0;
            processor.eip += 5;

            processor.handleProtectedModeException(e);
            return __result;
        }

        Segment seg0_reg02;
        seg0_reg02 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        int __address_temp2;
        // This word load from DS at 0x0028e0a2 belongs to the seventh instruction, but it runs
        // before instructions three to six take effect, so its catch must rebuild their results.
        __address_temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x0028e0a2));

        int __load0_reg0_mem2;
        try {
            __load0_reg0_mem2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_reg02, __address_temp2);
        } catch (ProcessorException e) {

            // The catch recomputes instructions two to six in order: EBP from the second byte, EAX
            // copied from EBP, ECX XORed with itself, ESI from the first byte, EDX copied from
            // ESI, and EBX XORed with itself.
            int __store0_ebp_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__load0_reg0_mem1);

            int __store0_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(__store0_ebp_reg0));

            int ecx = processor.ecx;
            int __load0_reg1_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            int __load1_reg1_reg0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);

            int __logic32_result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg0, __load1_reg1_reg0);

            int __store0_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__logic32_result);

            int __store0_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__load0_reg0_mem0);

            int __store0_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(__store0_esi_reg0));

            int ebx = processor.ebx;
            int __load0_reg1_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            int __load1_reg1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);

            int __logic32_result1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg1, __load1_reg1_reg1);

            int __store0_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__logic32_result1);

            // Flags come from the last logical operation before the fault, the EBX self-XOR, whose
            // result is always 0 because x ^ x is 0 in Java; carry and overflow take no operand.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result1);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result1);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result1);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), (0x0028e0a2));
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.esi = __store0_esi_reg0;
            processor.ebp = __store0_ebp_reg0;
            processor.ebx = __store0_ebx_reg0;
            processor.edx = __store0_edx_reg0;
            processor.ecx = __store0_ecx_reg0;
            processor.eax = __store0_eax_reg0;
            // 18 = 5 + 5 + 2 + 2 + 2 + 2, the bytes of the six completed instructions, so eip
            // points at the faulting word load.
            processor.eip += 18;

            processor.handleProtectedModeException(e);
            return __result;
        }

        int eip_reg0;
        // The return address is derived from the current eip and the block length 30. It is passed
        // both to the stack write and to the call-target calculation.
        eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 30);

        int __store0_ebp_reg01;
        int __store0_eax_reg01;
        int __store1_ecx0_reg0;
        int __store0_esi_reg01;
        int __store0_edx_reg01;
        int __logic32_result3;
        int __store0_ebx_reg01;
        int __store1_esp_reg0;
        int __eip_temp;
        try {
            // The stack write comes first in the try and no processor field is assigned inside it,
            // so a fault while pushing leaves the processor untouched until the catch commits
            // instructions one to seven.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_reg0);

            __store0_ebp_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__load0_reg0_mem1);

            __store0_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(__store0_ebp_reg01));

            int ecx = processor.ecx;
            int __load0_reg1_reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            int __load1_reg1_reg01 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);

            int __logic32_result2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg01, __load1_reg1_reg01);

            int __store0_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__logic32_result2);

            // The loaded word is merged into the zeroed ECX value, giving the seventh
            // instruction's result.
            __store1_ecx0_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(__store0_ecx_reg01, __load0_reg0_mem2);

            __store0_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__load0_reg0_mem0);

            __store0_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(__store0_esi_reg01));

            int ebx = processor.ebx;
            int __load0_reg1_reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            int __load1_reg1_reg11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);

            __logic32_result3 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg11, __load1_reg1_reg11);

            __store0_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__logic32_result3);

            // The new esp is computed from ss and the snapshot; it stays in a local until the
            // final commit.
            __store1_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);

            // The call target is computed from cs, the return address and the relative
            // displacement -1414, which also appears in microcode slot 36.
            __eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, eip_reg0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1414));
        } catch (ProcessorException e) {

            // In the call's catch, every instruction before the call is committed, including ECX
            // holding the loaded word, and eip advances 25 bytes to the call itself.
            int __store0_ebp_reg02 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__load0_reg0_mem1);

            int __store0_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(__store0_ebp_reg02));

            int ecx = processor.ecx;
            int __load0_reg1_reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            int __load1_reg1_reg02 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);

            int __logic32_result4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg02, __load1_reg1_reg02);

            int __store0_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__logic32_result4);

            int __store3_ecx0_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(__store0_ecx_reg02, __load0_reg0_mem2);

            int __store0_esi_reg02 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__load0_reg0_mem0);

            int __store0_edx_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(__store0_esi_reg02));

            int ebx = processor.ebx;
            int __load0_reg1_reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            int __load1_reg1_reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);

            int __logic32_result5 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(__load0_reg1_reg12, __load1_reg1_reg12);

            int __store0_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(__logic32_result5);

            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result5);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result5);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result5);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.esi = __store0_esi_reg02;
            processor.ebp = __store0_ebp_reg02;
            processor.ebx = __store0_ebx_reg02;
            processor.edx = __store0_edx_reg02;
            processor.ecx = __store3_ecx0_reg0;
            processor.eax = __store0_eax_reg02;
            processor.eip += 25;

            processor.handleProtectedModeException(e);
            return __result;
        }

        // On the normal path the flags again come from the EBX self-XOR, since the call sets none
        // of these flags.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result3);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result3);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__logic32_result3);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // eip is replaced by the call target instead of being incremented, and esp is committed
        // together with it so the pushed return address and stack pointer stay consistent.
        processor.eip = __eip_temp;
        processor.esi = __store0_esi_reg01;
        processor.ebp = __store0_ebp_reg01;
        processor.esp = __store1_esp_reg0;
        processor.ebx = __store0_ebx_reg01;
        processor.edx = __store0_edx_reg01;
        processor.ecx = __store1_ecx0_reg0;
        processor.eax = __store0_eax_reg01;


        return __result;
    }

    /**
     * 30 is the sum of the eight instruction lengths and equals the length passed to the eip
     * update in execute.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Matches the __result value that execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * A new array is built on each call. Immediates 0x18, 0x1c, 0x0028e0a2 and -1414 sit at slots
     * 3, 10, 30 and 36, matching the constants used in execute.
     */
    public int[] getMicrocodes() {
        return new int[]{
            /*0*/		5,
	/*1*/		311,
	/*2*/		3,
	/*3*/		0x00000018,
	/*4*/		22,
	/*5*/		207,
	/*6*/		0,
	/*7*/		5,
	/*8*/		311,
	/*9*/		3,
	/*10*/		0x0000001c,
	/*11*/		22,
	/*12*/		257,
	/*13*/		0,
	/*14*/		203,
	/*15*/		219,
	/*16*/		41,
	/*17*/		205,
	/*18*/		191,
	/*19*/		199,
	/*20*/		222,
	/*21*/		41,
	/*22*/		200,
	/*23*/		191,
	/*24*/		204,
	/*25*/		209,
	/*26*/		241,
	/*27*/		155,
	/*28*/		14,
	/*29*/		229,
	/*30*/		0x0028e0a2,
	/*31*/		9,
	/*32*/		29,
	/*33*/		0x00000000,
	/*34*/		2,
	/*35*/		255,
	/*36*/		-1414,
	/*37*/		472

        };
    }

    /**
     * Holds one entry per microcode, 38 in each array. Each entry is the byte offset at the end of
     * the instruction that microcode belongs to; for example, slots 0 to 6 map to 5, and the catch
     * offsets 5, 18 and 25 appear here as well.
     */
    public int[] getPositions() {
        return new int[]{
            5, 5, 5, 5, 5, 5, 5,
            10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12,
            14, 14, 14, 14, 14,
            16, 16,
            18, 18,
            25, 25, 25, 25, 25, 25,
            30, 30, 30, 30
        };
    }

    /**
     * Prints toString, then one "index: value" line per microcode in decimal, so slot 3 prints as
     * "3: 24".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
