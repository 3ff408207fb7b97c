/*
 * Runs a fixed sequence of ten x86 instructions on a protected-mode Processor in one call. The
 * sequence is four pushes (ebx, ecx, edx, esi), a cleared AH stored to a DS byte, a DS word loaded
 * into a cleared eax, and a compare with 1512 that feeds a short jnz. execute passes every
 * intermediate value (stack pointer, eax, flags) through locals built by
 * ProtectedModeUCodeStaticMethods helpers, and writes eip, esp, eax and the flags back to the
 * Processor only at the end. Each memory access or jump has its own try block. On a
 * ProcessorException the catch commits the instructions already finished, points eip at the
 * failing one, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_684882373 extends ProtectedModeTemplateBlock
{
    /**
     * Computes everything into locals and stores into cpu only when a step fails or the block
     * ends, so after an exception the Processor matches the last completed instruction; a direct
     * cpu write in mid-block would break that. Returns 10 on every path, the same number
     * getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // Captured once as the block's start; every fault handler adds the failing instruction's
        // offset to this value, not to cpu.eip.
        int eip = cpu.eip;
        int returnValue = 10;
        Segment ss = cpu.ss;
        //=====
        //push dword:ebx
        int reg0H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp before any push; each later push derives its esp from the previous one, chaining
        // addr0_esp through addr3_esp.
        int addr0_esp = cpu.esp;

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0H, addr0_esp);
        } catch (ProcessorException pe) {
            // Nothing has completed yet, so esp is left as it was and eip gets offset 0.
            cpu.eip = eip + 0;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====
        //push dword:ecx
        reg0H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // esp after the ebx push, which is also the esp value the ecx write is given.
        int addr1_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr0_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0H, addr1_esp);
        } catch (ProcessorException pe) {
            cpu.eip = eip + 1;
            // Committing addr1_esp keeps the ebx push that already succeeded, while eip + 1 points
            // at the ecx push; the edx and esi handlers follow the same rule with offsets 2 and 3.
            cpu.esp = addr1_esp;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====
        //push dword:edx
        reg0H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int addr2_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr1_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0H, addr2_esp);
        } catch (ProcessorException pe) {
            cpu.eip = eip + 2;
            cpu.esp = addr2_esp;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====
        //push dword:esi
        reg0H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int addr3_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr2_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0H, addr3_esp);
        } catch (ProcessorException pe) {
            cpu.eip = eip + 3;
            cpu.esp = addr3_esp;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====
        //xor ah, ah; mov byte:[offset], ah
        Segment ds = cpu.ds;
        Segment seg3H = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store address is built from a zero base and the immediate 1889584, with no register
        // part.
        int addr4H = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889584);
        int reg1ax = cpu.eax;
        int reg2ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg1ax);
        int reg3H = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(reg1ax);
        // AH is read once as each XOR operand, so reg4H is AH xor AH, which is 0 whatever eax
        // holds.
        int reg4H = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg2ax, reg3H);
        // eax with AH replaced by reg4H; every later step reads reg5ax, never cpu.eax.
        int reg5ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg1ax, reg4H);
        int reg2H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg5ax);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg3H, addr4H, reg2H);
        } catch (ProcessorException pe) {
            // The xor ah, ah has finished, so its eax and its 8-bit flags are committed here,
            // together with esp after all four pushes; eip + 6 lands on the store.
            int addr7H = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr3_esp);
            boolean flag20H = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            boolean flag22H = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag26H = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg4H);
            boolean flag28H = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg4H);
            boolean flag30H = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg4H);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889584);

            cpu.setOverflowFlag(flag20H);
            cpu.setSignFlag(flag30H);
            cpu.setZeroFlag(flag28H);
            cpu.setParityFlag(flag26H);
            cpu.setCarryFlag(flag22H);

            cpu.esp = addr7H;
            cpu.eax = reg5ax;
            cpu.eip = eip + 6;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====
        //xor eax, eax; mov ax, word:[offset]
        Segment seg11H = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address uses the MEM_RESET result as its base, plus the immediate 2678970.
        int addr12H = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
        int reg10H;

        try {
            reg10H = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg11H, addr12H);
        } catch (ProcessorException pe) {
            // Both xors ran before this load, so eax is the fully cleared value rather than
            // reg5ax, and the flags come from the 32-bit xor helpers.
            int reg11ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5ax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg5ax)));
            int addr15H = addr3_esp;
            int addr16H = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr15H);


            boolean flag20H = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            boolean flag22H = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag26H = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5ax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg5ax)));
            boolean flag28H = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5ax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg5ax)));
            boolean flag30H = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5ax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg5ax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);

            cpu.setOverflowFlag(flag20H);
            cpu.setSignFlag(flag30H);
            cpu.setZeroFlag(flag28H);
            cpu.setParityFlag(flag26H);
            cpu.setCarryFlag(flag22H);

            cpu.esp = addr16H;
            cpu.eax = reg11ax;
            // Points eip at the word load, after the committed xor eax, eax.
            cpu.eip = eip + 14;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        // Recomputes the cleared eax, because the catch block's reg11ax is out of scope here.
        int reg14H = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5ax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg5ax));
        // As the step comment says, the loaded word goes into AX of the cleared eax, so a word of
        // 1512 gives eax 1512.
        int reg16ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg14H), reg10H);

        //=====
        //cmp eax, 1512; jnz short:offset
        int addr16add0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr3_esp);
        Segment cs1H = cpu.cs;
        // eip advanced by the block's full length of 27; the jump displacement is applied from
        // this value.
        int eiplength = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
        // The short jnz displacement, 33, read through the IB immediate helper.
        int reg18H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int reg16H = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg16ax);
        int reg19H = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1512);
        int reg20H = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg16H, reg19H);
        // reg20H is eax minus 1512, and add0flag39 is its zero flag: eax 1512 gives 0 and a set
        // flag, eax 1513 gives 1 and a clear flag. The jump helper takes this flag to choose its
        // result.
        boolean add0flag39 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg20H);
        int newEip;

        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs1H, eiplength, reg18H, add0flag39);
        } catch (ProcessorException pe) {
            // The compare has finished, so all six of its flags are committed, built the same way
            // as on the normal path below; eip + 25 points at the jnz itself.
            int addr21H = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr3_esp);
            int reg17H = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg16H);
            boolean add0flag19 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg17H, reg19H);
            boolean add0flag23 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg20H);
            boolean add0flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg20H, reg19H, reg17H);
            boolean add0flag17 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg20H);
            boolean add0flag21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg20H, reg19H, reg17H);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(add0flag21);
            cpu.setSignFlag(add0flag17);
            cpu.setZeroFlag(add0flag39);
            cpu.setAuxiliaryCarryFlag(add0flag5);
            cpu.setParityFlag(add0flag23);
            cpu.setCarryFlag(add0flag19);

            cpu.esp = addr21H;
            cpu.eax = reg16ax;
            cpu.eip = eip + 25;
            cpu.handleProtectedModeException(pe);
            return returnValue;
        }

        //=====

        int reg17H = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg16H);
        boolean add0flag19 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg17H, reg19H);
        boolean add0flag23 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg20H);
        boolean add0flag5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg20H, reg19H, reg17H);
        boolean add0flag17 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg20H);
        boolean add0flag21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg20H, reg19H, reg17H);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Only the compare's flags are written, because they cover the same OF, SF, ZF, PF and CF
        // the two xors set; the xor flags matter only on the earlier fault paths.
        cpu.setOverflowFlag(add0flag21);
        cpu.setSignFlag(add0flag17);
        cpu.setZeroFlag(add0flag39);
        cpu.setAuxiliaryCarryFlag(add0flag5);
        cpu.setParityFlag(add0flag23);
        cpu.setCarryFlag(add0flag19);

        // newEip comes from the jump helper, so eip is set outright rather than as eip plus an
        // offset.
        cpu.eip = newEip;
        cpu.esp = addr16add0_esp;
        cpu.eax = reg16ax;
        return returnValue;
    }

    @Override
    public int getX86Length() {
        // The span of the block: execute adds it to eip for the jump base, and it equals the last
        // getPositions value.
        return 27;
    }

    @Override
    public int getX86Count() {
        // Matches the ten steps named in execute's comments and the value execute returns.
        return 10;
    }

    @Override
    public int[] getMicrocodes() {
        // Holds 39 entries, the same count as getPositions. The immediates execute uses (1889584,
        // 2678970, 1512 and 33) also appear in this list. A new array is built on each call.
        return new int[]{
                    199, 514, 203, 514, 220, 514, 204, 514, 46, 68, 41, 60, 39, 46, 14, 229, 1889584, 66, 0, 152, 192, 41, 155, 191, 14, 229, 2678970, 9, 12, 0, 152, 168, 1512, 16, 167, 2, 8, 33, 23
                };
    }

    @Override
    public int[] getPositions() {
        // Values never decrease, run from 1 to 27 and end at the getX86Length value; every nonzero
        // fault offset in execute (1, 2, 3, 6, 14, 25) is a value in this list.
        return new int[]{
                    1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14, 14, 20, 20, 20, 20, 20, 20, 25, 25, 25, 25, 25, 27, 27, 27, 27
                };
    }

    /**
     * Prints toString, then one line per microcode entry as index and value, starting "0: 199" and
     * "1: 514".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0;
                i < microcode.length;
                i++)
            sb.append(i).append(": ").append(microcode[i]).append('\n');
        return sb.toString();
    }
}
