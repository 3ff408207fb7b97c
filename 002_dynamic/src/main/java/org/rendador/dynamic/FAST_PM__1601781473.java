/*
 * Runs a fixed stretch of eight x86 instructions in protected mode against a Processor: a register
 * copy into EAX, six 32-bit stack pops and a near return. Every value is first computed into
 * locals and written to the processor only at a commit point, so guest state changes all at once.
 * Each stack read that can raise a ProcessorException sits in its own try block. Its handler
 * commits exactly the instructions already finished, moves EIP past them and hands the exception
 * to the processor. The getters give the block's byte length, its instruction count and its
 * microcode sequence with matching byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1601781473
    extends ProtectedModeTemplateBlock
{

    // EAX = ECX, then pops EBP, EDI, ESI, EDX, ECX, EBX and returns;
    // a fault commits the instructions completed so far before handling it.
    public int execute(Processor processor)
    {
        Segment ss;
        // _espN holds ESP after the Nth pop; processor.esp keeps its original value until a
        // commit, which lets each handler pick the ESP that matches the pops that succeeded.
        int esp, _esp1, _esp2, _esp3, _esp4, _esp5, _esp6, _espRet,
            _popEbp, _popEdi, _popEsi, _popEdx, _popEcx, _popEbx, _newEip,
            _ebp, _edi, _esi, _edx, _ecx, _ebx, _eax;
        // ss is read once and used for every pop and for the return; esp is the starting stack
        // pointer, which each step advances only in a local.
        ss = processor.ss;
        esp = processor.esp;
        try
        {
            // Only the read can throw, and ESP is not advanced until it succeeds, so a fault here
            // leaves the stack pointer untouched.
            _popEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch(ProcessorException e)
        {
            // EAX still comes from processor.ecx, which is the ECX from before the block because
            // no pop has been committed yet; the move is 2 bytes, so EIP += 2 lands on the
            // faulting pop.
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            processor.eax = _eax;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 8;
        }
        // The new ESP comes from a separate pop helper applied to the old ESP, not from the value
        // just read; it stays local until a handler or the final commit writes it.
        _esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        try
        {
            _popEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _esp1);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            processor.ebp = _ebp;
            // One pop has completed, so ESP is _esp1 and EBP gets its popped value; the value
            // whose read faulted is never stored.
            processor.esp = _esp1;
            processor.eax = _eax;
            // 2 bytes for the move plus 1 for the EBP pop gives the offset of the EDI pop.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 8;
        }
        _esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _esp1));
        try
        {
            _popEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _esp2);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
            processor.edi = _edi;
            processor.ebp = _ebp;
            processor.esp = _esp2;
            processor.eax = _eax;
            // Example: move (2) plus the EBP and EDI pops (1 each) gives 4, the offset of the ESI
            // pop that faulted.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 8;
        }
        _esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _esp2));
        try
        {
            _popEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _esp3);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_popEsi);
            _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
            processor.edi = _edi;
            processor.esi = _esi;
            processor.ebp = _ebp;
            // Three pops are done when the EDX read faults, so ESP is _esp3 and only EBP, EDI and
            // ESI are committed.
            processor.esp = _esp3;
            processor.eax = _eax;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return 8;
        }
        _esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _esp3));
        try
        {
            _popEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _esp4);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_popEdx);
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_popEsi);
            _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
            processor.edi = _edi;
            processor.esi = _esi;
            processor.ebp = _ebp;
            processor.esp = _esp4;
            processor.edx = _edx;
            processor.eax = _eax;
            // 2 + 4 completed pops = 6, the offset of the ECX pop.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 8;
        }
        _esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _esp4));
        try
        {
            _popEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, _esp5);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_popEcx);
            _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_popEdx);
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_popEsi);
            _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
            processor.edi = _edi;
            processor.esi = _esi;
            processor.ebp = _ebp;
            processor.esp = _esp5;
            processor.edx = _edx;
            // ECX gets its popped value only here, after EAX was computed from the old ECX at the
            // top of this handler.
            processor.ecx = _ecx;
            processor.eax = _eax;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 8;
        }
        _esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, _esp5));
        try
        {
            // Reading the return address can fault; the ESP after the return is computed only once
            // this read succeeds.
            _newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, _esp6);
        }
        catch(ProcessorException e)
        {
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
            _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_popEcx);
            _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_popEdx);
            _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_popEbx);
            _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
            _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_popEsi);
            _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
            processor.edi = _edi;
            processor.esi = _esi;
            processor.ebp = _ebp;
            // All six pops are done, so ESP is _esp6, still pointing at the return address.
            processor.esp = _esp6;
            processor.ebx = _ebx;
            processor.edx = _edx;
            processor.ecx = _ecx;
            processor.eax = _eax;
            // 2 + 6 = 8 puts EIP on the return, the last byte of the 9-byte block.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 8;
        }
        // Computed before processor.ecx is overwritten below, so EAX receives the ECX value from
        // before the block, not the popped one.
        _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx));
        _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_popEcx);
        _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_popEdx);
        _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_popEbx);
        // ESP after the return address is removed, derived from _esp6.
        _espRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, _esp6);
        _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_popEbp);
        _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_popEsi);
        _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_popEdi);
        // EIP is replaced by the return target instead of being advanced, because control leaves
        // the block.
        processor.eip = _newEip;
        processor.edi = _edi;
        processor.esi = _esi;
        processor.ebp = _ebp;
        processor.esp = _espRet;
        processor.ebx = _ebx;
        processor.edx = _edx;
        // _eax was already computed from the old ECX, so this write cannot change what EAX
        // receives.
        processor.ecx = _ecx;
        processor.eax = _eax;
        return 8;
    }

    public int getX86Length()
    {
        // 2 bytes for the move, 1 for each of the six pops and 1 for the return.
        return 9;
    }

    public int getX86Count()
    {
        // The move, six pops and the return.
        return 8;
    }

    public int[] getMicrocodes()
    {
        // 22 entries, paired index by index with getPositions.
        return (new int[] {
            203, 155, 516, 257, 10, 516, 206, 10, 516, 207, 
            10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 
            2, 475
        });
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset just past the instruction that the matching microcode
        // belongs to: 2 for the move's two entries, 3 to 8 for the three entries of each pop, and
        // 9 for the return's two. These are the same offsets the fault handlers add to EIP, ending
        // at getX86Length.
        return (new int[] {
            2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 
            5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 
            9, 9
        });
    }
}
