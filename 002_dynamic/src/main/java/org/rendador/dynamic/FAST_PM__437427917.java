/*
 * Runs a fixed sequence of six x86 instructions in protected mode: eax is XORed with itself, four
 * 32-bit pops fill ebp, edi, esi and ecx, and a 32-bit return ends the sequence, seven bytes in
 * all. All stack reads are done first. The register and flag results stay in locals until the last
 * read succeeds, so a fault can commit only the instructions before the faulting one. Each catch
 * block writes back that prefix, moves eip onto the faulting instruction and passes the exception
 * to the processor. getMicrocodes and getPositions describe the same sequence to the template
 * machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__437427917 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the instruction count, on the normal path and from every catch block, so the
     * caller gets the same count whether or not a fault cut the block short.
     */
    public int execute(Processor cpu)
    {
        int reg0_nef, reg1_nef;
        int eip_ef_phase0;
        Segment var_ss;
        int var_esp, var_edi, var_eax, var_ecx, var_ebp, var_esi;
        boolean cf, pf, zf, sf, of;

        // ss and esp are read once. All five stack reads below use this segment and the running
        // var_esp, and cpu.esp is written only when something is committed.
        var_ss = cpu.ss;
        var_esp = cpu.esp;
        try
        {
            // Only this read of the popped value can throw. var_esp is advanced afterwards,
            // outside the try, so a fault here leaves it at the value before the pop.
            var_ebp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(var_ss, var_esp);
            // = ebp
        }
        catch (ProcessorException e)
        {
            // The first pop faulted, so only the two-byte XOR has completed: eax and the five
            // flags are written back, while esp and the pop targets keep their old values.
            var_eax = cpu.eax;

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

            // The XOR's inputs come only from eax, never from the stack, so it can be worked out
            // here in the fault path or at the end, after the pops have been read.
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

            // eip_ef_phase0 is reused here to hold the new eax value, not an instruction pointer,
            // and is written to cpu.eax below.
            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
            // The carry and overflow helpers take no operand, so those two flags do not depend on
            // eax. Parity, zero and sign come from the XOR result.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.eax = eip_ef_phase0;

            // Two bytes, the length of the XOR, so eip lands on the first pop, the instruction
            // that faulted.
            cpu.eip += 2;

            cpu.handleProtectedModeException(e);
            return (6);
        }
        // Runs only after the read succeeded: var_esp moves past the value just popped, and the
        // second call passes it through the esp store step.
        var_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(var_ss, var_esp);
        var_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(var_esp);

        try
        {
            var_edi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(var_ss, var_esp);
            // = edi
        }
        catch (ProcessorException e)
        {
            var_eax = cpu.eax;

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
            // The value popped into ebp and the esp already moved past it are committed, so the
            // first pop counts as done before the handler runs.
            var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_ebp);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.ebp = var_ebp;
            cpu.esp = var_esp;
            cpu.eax = eip_ef_phase0;

            // Three bytes, the XOR plus one single-byte pop, so eip lands on the pop into edi.
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return (6);
        }
        var_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(var_ss, var_esp);
        var_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(var_esp);

        try
        {
            var_esi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(var_ss, var_esp);
            // = esi
        }
        catch (ProcessorException e)
        {
            // Each later catch block follows the same pattern: it adds the register filled by the
            // pop just before the one that faulted, and adds one more byte to eip.
            var_eax = cpu.eax;

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
            var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_ebp);
            var_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(var_edi);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.edi = var_edi;
            cpu.ebp = var_ebp;
            cpu.esp = var_esp;
            cpu.eax = eip_ef_phase0;

            // Four bytes: the XOR and two pops, so eip lands on the pop into ecx.
            cpu.eip += 4;

            cpu.handleProtectedModeException(e);
            return (6);
        }
        var_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(var_ss, var_esp);
        var_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(var_esp);

        try
        {
            var_ecx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(var_ss, var_esp);
            // = ecx
        }
        catch (ProcessorException e)
        {
            var_eax = cpu.eax;

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
            var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_ebp);
            var_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(var_esi);
            var_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(var_edi);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.edi = var_edi;
            cpu.esi = var_esi;
            cpu.ebp = var_ebp;
            cpu.esp = var_esp;
            cpu.eax = eip_ef_phase0;

            // Five bytes: the XOR and three pops, so eip lands on the return.
            cpu.eip += 5;

            cpu.handleProtectedModeException(e);
            return (6);
        }
        var_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(var_ss, var_esp);
        var_esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(var_esp);

        try
        {
            // The return address is read here, but esp is not moved past it yet; that happens only
            // on the success path, through esp_nef_RET.
            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(var_ss, var_esp);
            // pc is done at end
        }
        catch (ProcessorException e)
        {
            // The return faulted: the XOR and all four pops, including ecx, are committed, and eip
            // is left six bytes in, on the return instruction.
            var_eax = cpu.eax;

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

            // This overwrites eip_ef_phase0 with the XOR result, so cpu.eax below gets that value
            // and not a return address.
            eip_ef_phase0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
            var_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(var_ecx);
            var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_ebp);
            var_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(var_esi);
            var_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(var_edi);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            cpu.edi = var_edi;
            cpu.esi = var_esi;
            cpu.ebp = var_ebp;
            cpu.esp = var_esp;
            cpu.ecx = var_ecx;
            cpu.eax = eip_ef_phase0;

            cpu.eip += 6;

            cpu.handleProtectedModeException(e);
            return (6);
        }
        // Every read succeeded. The XOR is now done for good and its result kept in var_eax, which
        // leaves eip_ef_phase0 free to carry the return address to cpu.eip.
        var_eax = cpu.eax;

        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(var_eax);

        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);

        var_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
        var_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(var_ecx);
        // esp moves past the return address only here, once reading it has succeeded.
        var_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(var_ss, var_esp);
        var_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(var_ebp);
        var_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(var_esi);
        var_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(var_edi);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        // eip is set to the return address read from the stack, not advanced by the block length,
        // so control goes on at the caller.
        cpu.eip = eip_ef_phase0;
        cpu.edi = var_edi;
        cpu.esi = var_esi;
        cpu.ebp = var_ebp;
        cpu.esp = var_esp;
        cpu.ecx = var_ecx;
        cpu.eax = var_eax;

        return (6);
    }

    /**
     * Seven bytes: two for the XOR, one for each of the four pops and one for the return. The same
     * total is the last entry in getPositions.
     */
    public int getX86Length()
    {
        return (7);
    }

    /**
     * Six instructions, the same value execute returns on every path.
     */
    public int getX86Count()
    {
        return (6);
    }

    /**
     * Nineteen entries, index-aligned with the nineteen entries from getPositions, which tie each
     * microcode to its instruction.
     */
    public int[] getMicrocodes()
    {
        int[] us = new int[19];
        us[0] = 152;
        us[1] = 192;
        us[2] = 41;
        us[3] = 155;
        us[4] = 191;
        us[5] = 516;
        us[6] = 257;
        us[7] = 10;
        us[8] = 516;
        us[9] = 206;
        us[10] = 10;
        us[11] = 516;
        us[12] = 207;
        us[13] = 10;
        us[14] = 516;
        us[15] = 205;
        us[16] = 10;
        us[17] = 2;
        us[18] = 475;
        return us;
    }

    /**
     * Each entry is the running byte count at the end of the instruction that owns the matching
     * microcode: five at 2 for the XOR, three each at 3, 4, 5 and 6 for the pops, two at 7 for the
     * return. A catch block adds the count of the last completed instruction to eip.
     */
    public int[] getPositions()
    {
        int[] pos = new int[19];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 2;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 4;
        pos[9] = 4;
        pos[10] = 4;
        pos[11] = 5;
        pos[12] = 5;
        pos[13] = 5;
        pos[14] = 6;
        pos[15] = 6;
        pos[16] = 6;
        pos[17] = 7;
        pos[18] = 7;
        return pos;
    }
}
