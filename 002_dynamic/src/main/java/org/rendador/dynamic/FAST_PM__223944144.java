/*
 * Emulates a fixed run of ten x86 instructions, 27 bytes long, on a protected-mode Processor: four
 * stack pushes, a register copy, two dword loads through DS, a 32-bit add with flag updates, an
 * immediate move and a call. execute keeps each new register, stack pointer and flag value in
 * locals and writes them to cpu only at the end or inside a catch. That way a fault in any memory
 * access leaves cpu holding exactly the state after the instructions before the faulting one. The
 * other four methods report this run's byte length, instruction count, and parallel microcode and
 * offset tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__223944144
	extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on both the normal path and every fault path. Each catch advances eip by the end
     * offset of the last completed instruction, which matches the value getPositions gives for
     * that step. For example, the EDX load occupies offsets 6 to 12, so its catch uses eip += 6.
     */
    public int execute(Processor cpu)
    {
	int x86Count = 10;
        Segment seg0_0;
        Segment seg0_1;
        Segment seg0_2;
        Segment ds;
        int reg0_0;
        int reg0_1;
        int reg0_2;
        int reg0_3;
        int reg0_4;
        int reg0_5;
        int reg0_6;
        int reg0_7;
        int reg0_8;
        int reg0_9;
        int reg1_0;
        int reg2_0;
        int res0_0;
        int res0_1;
        int addr0_0;
        int addr0_1;
        int addr0_2;
        int addr0_3;
        int addr0_4;
        int addr0_5;
        int addr0_6;
        int addr0_7;
        int eip0;
        int eip1;
        boolean flagZero;
        boolean flagAuxiliaryCarry;
        boolean flagCarry;
        boolean flagParity;
        boolean flagOverflow;
        boolean flagSign;
        // SS is read once and used for all five stack writes: the four pushes and the
        // return-address write of the call.
        seg0_0 = cpu.ss;
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        addr0_0 = cpu.esp;
        // A fault on the first push leaves no completed instruction, so eip moves by 0 and cpu.esp
        // is left untouched.
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_0, addr0_0);
        } catch (ProcessorException e0) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // Each memory write receives the stack value from before its push, and esp_nef_PUSH
        // derives the value after it. addr0_1 is therefore ESP once ECX is pushed, which is what
        // the next catch commits.
        addr0_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_1, addr0_1);
        } catch (ProcessorException e0) {
            cpu.esp = addr0_1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        addr0_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_1);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_2, addr0_2);
        } catch (ProcessorException e0) {
            cpu.esp = addr0_2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        addr0_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_2);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_3, addr0_3);
        } catch (ProcessorException e0) {
            cpu.esp = addr0_3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // DS is read once and passed to both loads, so both addresses use the same segment.
        ds = cpu.ds;
        seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056480);
        try {
        res0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_1, addr0_4);
        } catch (ProcessorException e0) {
            // A fault in the immediate-address load commits the work of offsets 0 to 6. That means
            // ESP after all four pushes and EDI set to the original EAX, which is the 2-byte copy
            // ending at offset 6.
            addr0_6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_3);
            reg0_5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056480);
            cpu.edi = reg0_5;
            cpu.esp = addr0_6;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        seg0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The original EAX is captured here because it is needed three times: as the base of the
        // EAX+48 address, as the value copied into EDI, and before EAX is overwritten by the load
        // result.
        reg0_4 = cpu.eax;
        addr0_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_4), 48);
        try {
        res0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_2, addr0_5);
        } catch (ProcessorException e0) {
            // A fault at offset 12 also commits the first load's result into EDX, since that
            // instruction, ending at offset 12, has already completed.
            reg0_6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(res0_0);
            addr0_6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_3);
            reg0_5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_4));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_4), 48);
            cpu.edi = reg0_5;
            cpu.esp = addr0_6;
            cpu.edx = reg0_6;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // addr0_6 is ESP after the four pushes, and it is where the call writes its return
        // address. eip0 is eip + 27, the address just past this run, so the pushed return address
        // points past the call.
        addr0_6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_3);
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 27);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_0, addr0_6, eip0);
        // These register updates sit inside the try only so they follow the return-address write.
        // The catch repeats them because Java's definite-assignment rule does not let the catch
        // read locals first assigned in the try.
        reg0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(res0_1));
        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(res0_0));
        reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_9, reg1_0);
        reg0_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_8);
        reg0_6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(101));
        addr0_7 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_0, addr0_6);
        reg0_5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_4));
        eip1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4437));
        } catch (ProcessorException e0) {
            // A fault during the call's stack write commits all nine earlier instructions: EAX =
            // loaded dword + EDX, EDX = 101, EDI = old EAX, and the add's six flags. ESP stays at
            // addr0_6 because the call's push did not complete.
            reg0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(res0_1));
            reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(res0_0));
            reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_9, reg1_0);
            reg0_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_8);
            reg0_6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(101));
            reg0_5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_4));
            reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_9);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_0, reg2_0);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_0, reg2_0);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_0, reg2_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edi = reg0_5;
            cpu.esp = addr0_6;
            cpu.edx = reg0_6;
            cpu.eax = reg0_7;
            // 22 is the end offset of the immediate move to EDX, which is the start of the call.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        // The add's flags are derived only after the call has succeeded, from the sum reg0_8, the
        // EDX operand reg1_0 and reg2_0, which is derived from the EAX operand. None of the calls
        // in between depend on them.
        reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_9);
        flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_0, reg2_0);
        flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
        flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_0, reg2_0);
        flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
        flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_8);
        flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_0, reg2_0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflow);
        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);
        // On success, eip becomes the call target computed from CS, the return address and 4437,
        // and ESP becomes addr0_7, the value after the return address was pushed.
        cpu.eip = eip1;
        cpu.edi = reg0_5;
        cpu.esp = addr0_7;
        cpu.edx = reg0_6;
        cpu.eax = reg0_7;
        return x86Count;
    }

    public int getX86Length()
    {
        // Equals the offset added to eip to form the return address, and the last value in
        // getPositions.
        return 27;
    }

    public int getX86Count()
    {
        // Matches x86Count in execute and the ten distinct offsets listed by getPositions.
        return 10;
    }

    public int[] getMicrocodes()
    {
        // Has 35 entries, index-aligned with getPositions, so the two arrays must keep the same
        // length and order.
        int[] microcodes = new int[35];
        microcodes[0] = 203;
        microcodes[1] = 514;
        microcodes[2] = 204;
        microcodes[3] = 514;
        microcodes[4] = 208;
        microcodes[5] = 514;
        microcodes[6] = 241;
        microcodes[7] = 514;
        microcodes[8] = 152;
        microcodes[9] = 206;
        microcodes[10] = 14;
        microcodes[11] = 229;
        microcodes[12] = 24864;
        microcodes[13] = 169;
        microcodes[14] = 209;
        microcodes[15] = 0;
        microcodes[16] = 14;
        microcodes[17] = 307;
        microcodes[18] = 3;
        microcodes[19] = 48;
        microcodes[20] = 169;
        microcodes[21] = 155;
        microcodes[22] = 0;
        microcodes[23] = 152;
        microcodes[24] = 217;
        microcodes[25] = 20;
        microcodes[26] = 155;
        microcodes[27] = 202;
        microcodes[28] = 255;
        microcodes[29] = 101;
        microcodes[30] = 209;
        microcodes[31] = 2;
        microcodes[32] = 255;
        microcodes[33] = 4437;
        microcodes[34] = 472;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the end offset, within the 27-byte run, of the instruction that the
        // microcode at the same index belongs to. It rises in steps from 1 to 27, with one step
        // per instruction.
        int[] microcodePositions = new int[35];
        microcodePositions[0] = 1;
        microcodePositions[1] = 1;
        microcodePositions[2] = 2;
        microcodePositions[3] = 2;
        microcodePositions[4] = 3;
        microcodePositions[5] = 3;
        microcodePositions[6] = 4;
        microcodePositions[7] = 4;
        microcodePositions[8] = 6;
        microcodePositions[9] = 6;
        microcodePositions[10] = 12;
        microcodePositions[11] = 12;
        microcodePositions[12] = 12;
        microcodePositions[13] = 12;
        microcodePositions[14] = 12;
        microcodePositions[15] = 12;
        microcodePositions[16] = 15;
        microcodePositions[17] = 15;
        microcodePositions[18] = 15;
        microcodePositions[19] = 15;
        microcodePositions[20] = 15;
        microcodePositions[21] = 15;
        microcodePositions[22] = 15;
        microcodePositions[23] = 17;
        microcodePositions[24] = 17;
        microcodePositions[25] = 17;
        microcodePositions[26] = 17;
        microcodePositions[27] = 17;
        microcodePositions[28] = 22;
        microcodePositions[29] = 22;
        microcodePositions[30] = 22;
        microcodePositions[31] = 27;
        microcodePositions[32] = 27;
        microcodePositions[33] = 27;
        microcodePositions[34] = 27;
        return microcodePositions;
    }
}
