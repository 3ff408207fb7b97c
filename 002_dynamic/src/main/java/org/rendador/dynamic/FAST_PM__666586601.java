/*
 * Runs a fixed sequence of the ten guest instructions counted by getX86Count against a
 * protected-mode Processor in one call. It adds 28 to ESP with full arithmetic flags, sets EDX and
 * EAX to 1, pops six stack values into EBP, EDI, ESI, EDX, ECX and EBX in that order, and then
 * returns to an address read from the stack. All intermediate values live in locals produced by
 * ProtectedModeUCodeStaticMethods helpers, and cpu fields are written only in a fault handler or
 * in the final commit. Each stack read that can throw is wrapped so that, on a ProcessorException,
 * the cpu gets exactly the state of the instructions finished before the fault, with EIP on the
 * faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__666586601 extends ProtectedModeTemplateBlock
{
    /**
     * Returns getX86Count() on the normal path and on every fault path, so the caller sees the
     * same count whether or not an exception was handled. cpu.esp is read once up front, and every
     * later stack address is derived from that local copy. Nothing in cpu changes until a handler
     * or the final block writes it, so a fault never leaves half-written registers behind.
     */
    public int execute(Processor cpu)
    {
        // SS is cached once so every pop and the final return read through the same segment
        // object.
        Segment SS = cpu.ss;
        int espLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        // The immediate is kept in its own local because every exit path passes it to the flag
        // helpers together with the sum.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
        // For ESP 0x1000 the sum is 0x101C. The original ESP value in espLoaded is also kept,
        // since the flag helpers need the operands and not only the result.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espLoaded, immediate);
        // esp0 is the adjusted stack pointer the first pop reads from. It is not copied to cpu.esp
        // here; only a handler or the final commit does that.
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);

        // Declared outside the try so later handlers and the final commit can still use the popped
        // value once this read has succeeded.
        int pop0;
        try
        {
        // The hef helper performs the stack read and is the call that can throw. The matching nef
        // helper that yields the advanced ESP runs only after this succeeds, so a fault here
        // leaves ESP at esp0.
        pop0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp0);
        }
        catch (ProcessorException pe)
        {
            // Fault in the first pop: only the add and the two register moves have completed. EAX
            // is built by storing 1 into EDX and loading it back, following the order of those
            // moves, so both registers end up holding 1.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001));
            // r2 is derived from the original ESP. It is passed with the immediate and the sum so
            // each flag helper sees the add's operands. The same six flags are rebuilt identically
            // in every exit path.
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            // Flags reflect only the add, because none of the later pops or the return change them
            // in this block.
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            // ESP becomes esp0 because the add completed but the pop did not, so nothing from the
            // stack is consumed.
            cpu.esp = esp0;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // EIP advances 10 bytes so that it points at the faulting pop when
            // handleProtectedModeException receives the exception.
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // The nef pop helper recomputes the advanced ESP from esp0 now that the read has
        // succeeded. esp1 is the address the second pop reads from.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp0));

        int pop1;
        try
        {
        // Same pattern as the first pop: the read can throw, and ESP is advanced only afterwards.
        pop1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp1);
        }
        catch (ProcessorException pe)
        {
            // Fault in the second pop: the first pop has completed, so its value is committed to
            // EBP and ESP is esp1. EIP's offset grows by one per completed pop, giving 11 here.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001));
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.ebp = newEbp;
            cpu.esp = esp1;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // esp2 is derived from esp1 only after the second read succeeded, keeping ESP one pop
        // behind any fault.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp1));

        int pop2;
        try
        {
        pop2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp2);
        }
        catch (ProcessorException pe)
        {
            // Fault in the third pop: pop1 is now committed to EDI in addition to EBP, ESP is
            // esp2, and the offset is 12.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001));
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = esp2;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // esp3 follows the same rule and is the address of the fourth read.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp2));

        int pop3;
        try
        {
        pop3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp3);
        }
        catch (ProcessorException pe)
        {
            // Fault in the fourth pop: pop2 is added to ESI, ESP is esp3, and the offset is 13.
            // EDX still holds the 1 from the earlier move.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001));
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp3;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // esp4 is derived from esp3 after the fourth read succeeded.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp3));

        int pop4;
        try
        {
        pop4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp4);
        }
        catch (ProcessorException pe)
        {
            // Fault in the fifth pop: the fourth pop has completed, so EDX now takes pop3 and
            // replaces the 1 set earlier. Every later path keeps that value. The offset is 14.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pop3);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // esp5 is derived from esp4 after the fifth read succeeded.
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp4));

        int pop5;
        try
        {
        pop5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SS, esp5);
        }
        catch (ProcessorException pe)
        {
            // Fault in the sixth pop: pop4 is committed to ECX as well, ESP is esp5, and the
            // offset is 15.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(pop4);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pop3);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp5;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // esp6 is the stack pointer after all six pops and is where the return address is read.
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SS, esp5));

        int returnEip;
        try
        {
        // The hef RET helper reads the return address and can throw. The nef RET helper that gives
        // ESP after the return is called only in the final block, after this read succeeded.
        returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(SS, esp6);
        }
        catch (ProcessorException pe)
        {
            // Fault on the return: all six pops have completed, so EBX takes pop5 and ESP is esp6.
            // The offset is 16, one past the last pop.
            int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
            r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
            r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(pop4);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pop3);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(pop5);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
            boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
            boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
            cpu.setOverflowFlag(flag_OF);
            cpu.setSignFlag(flag_SF);
            cpu.setZeroFlag(flag_ZF);
            cpu.setAuxiliaryCarryFlag(flag_AF);
            cpu.setParityFlag(flag_PF);
            cpu.setCarryFlag(flag_CF);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp6;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return this.getX86Count();
        }

        // Normal completion: the register values are computed the same way as in the last handler,
        // plus the post-return ESP.
        int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000001);
        r1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r1);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(pop4);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(pop3);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(pop5);
        // newEsp is computed from esp6 only here, once the return address has been read without a
        // fault.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(SS, esp6);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
        int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espLoaded);
        boolean flag_CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, r2);
        boolean flag_PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
        boolean flag_ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean flag_OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, r2);
        cpu.setOverflowFlag(flag_OF);
        cpu.setSignFlag(flag_SF);
        cpu.setZeroFlag(flag_ZF);
        cpu.setAuxiliaryCarryFlag(flag_AF);
        cpu.setParityFlag(flag_PF);
        cpu.setCarryFlag(flag_CF);
        // EIP is replaced by the address read from the stack instead of being advanced by an
        // offset, unlike every fault path.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        // ESP takes the post-return value, not esp6, because the return itself consumed a stack
        // slot.
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;

        // The same count is returned as on the fault paths.
        return this.getX86Count();
    }

    /**
     * Byte length of the guest code this block covers. The fault offsets run from 10 to 16, all
     * below this length.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Number of guest instructions in the block. execute returns this value on every path,
     * including after a handled fault.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new array on each call, so a caller may modify it without affecting later calls. It
     * has 31 entries, the same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            255, 1, 209, 220, 155, 240, 168, 28,
            20, 256, 202, 516, 257, 10, 516,
            206, 10, 516,
            207, 10, 516,
            209, 10, 516,
            205, 10, 516,
            200, 10,
            2, 475
        };
    }

    /**
     * 31 entries in non-decreasing order from 5 to 17, and the last equals getX86Length. A new
     * array is built on each call.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            5, 5, 5, 7, 7, 10, 10, 10,
            10, 10, 10, 11, 11, 11, 12,
            12, 12, 13,
            13, 13, 14,
            14, 14, 15,
            15, 15, 16,
            16, 16,
            17, 17
        };
    }
}
