/*
 * Runs eleven protected-mode x86 instructions as one compiled block. They are a dword load from a
 * fixed immediate address in DS, a second load through that value and EDI, a store of the result
 * to EBX plus 52, an add of 24 to ESP, six stack pops and a return. Register results are held in
 * locals and written to the Processor only on success or inside a catch, so a ProcessorException
 * at any memory access leaves the registers as if just the instructions before the faulting one
 * had run. Each catch commits that prefix, moves EIP to the faulting instruction's start and
 * passes the fault to handleProtectedModeException. The other three methods describe the same
 * block's byte length, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four overrides must stay in step: the EIP offsets and the count returned by execute must
 * agree with getPositions, getX86Length and getX86Count.
 */
public class FAST_PM_206050371 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, success or any of the eight catches, returns counter, which stays 11 throughout.
     * On success EIP is set to the popped return address rather than advanced by the block length.
     * Each try wraps one memory access, and each catch rebuilds only the register and flag values
     * that earlier steps produced before committing them.
     */
    @Override
    public int execute(Processor processor)
    {
        // Number of x86 instructions this block covers, matching getX86Count; it is never changed,
        // so a fault part way through still reports 11.
        int counter = 11;
        // Holds the latest step's result, an effective address or a loaded value; input carries a
        // finished result into the next step.
        int output;
        int input;
        // Segment for the current accesses: DS for the two loads and the store, then replaced by
        // SS before the pops and the return.
        Segment parameter_0;
        Segment output_0;
        // DS is read from the processor once here and reused by the later loads and the store
        // through parameter_0.
        output_0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameter_0 = processor.ds));
        // The first address comes from the immediate alone, with no base or index register.
        output = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2237776));
        try
        {
            // If this first access faults, no instruction has completed, so the catch commits
            // nothing and adds zero to EIP.
            output = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(output_0, output);
        }
        catch (ProcessorException e_)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2237776);
            // Zero is the offset of the faulting instruction, the first in the block.
            processor.eip += (0);
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The loaded dword becomes the staged EAX for the next instruction; processor.eax is not
        // touched yet.
        input = output;
        output_0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameter_0));
        // The address is built from a reset address, the staged EAX from the first load, and
        // processor.edi, so this load depends on the value the first one returned.
        output = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(input)), processor.edi);
        try
        {
            output = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(output_0, output);
        }
        catch (ProcessorException e_)
        {
            // A fault in the second load means only the first instruction finished, so its EAX
            // result is committed.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(input);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(input)), processor.edi);
            processor.eax = eax;
            // Five is the byte length of the first instruction, the first position in
            // getPositions, so EIP ends at the start of the faulting load.
            processor.eip += (5);
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The second loaded value is the EAX that every later catch and the success path commit
        // through parameter_1.
        input = output;
        output_0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameter_0));
        // The store target is processor.ebx plus the displacement 52, still in DS.
        output = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx), 52);
        int parameter_1;
        // The stored value is the EAX staged from the second load, read back so the store uses
        // exactly what EAX will hold.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(parameter_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(input));
        try
        {
            // This is the only memory write in the block; the later catches restore registers and
            // flags but leave this write in place, since the store completed before them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(output_0, output, storeValue);
        }
        catch (ProcessorException e_)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx), 52);
            // A fault in the store commits the EAX from the second load, and EIP moves 8 bytes,
            // the 5 of the first load plus the 3 of the second.
            processor.eax = parameter_1;
            processor.eip += (8);
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The remaining accesses are stack reads, so SS replaces DS for the pops and the return.
        parameter_0 = processor.ss;
        int parameter_2;
        int parameter_3;
        int parameter_4;
        int parameter_5;
        // Adds 24 to ESP without faulting: parameter_3 is the original ESP, parameter_4 is 24,
        // parameter_2 is the sum and parameter_5 is the staged ESP. For example, an ESP of 8192
        // gives 8216. The flags are not set here but are recomputed from these three values
        // wherever they are committed.
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(parameter_2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(parameter_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp), parameter_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
        try
        {
            // Reads the first pop at the staged ESP; ESP is advanced only after the read succeeds,
            // so a fault leaves parameter_5 at the post-add value.
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            // The add cannot fault, so a fault in the first pop means the add has completed. Its
            // six flags and ESP are committed with EAX, and EIP moves 14 bytes, past the add.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            // Each flag is derived from the add's operand 24, the sum in parameter_2 and reg2,
            // which comes from the original ESP. No later step in this block changes them.
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.esp = parameter_5;
            processor.eax = parameter_1;
            processor.eip += 14;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The first popped dword is later written to EBP.
        int parameter_6 = output;
        // Moves the staged ESP past the dword just read, so parameter_5 always holds the ESP to
        // commit if the next access faults.
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            // The second pop's value goes to EDI.
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            // Each pop is one byte long, so each later catch commits one more popped register and
            // moves EIP one byte further: 15, 16, 17, 18, 19 and 20.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.eax = parameter_1;
            // That is 14 for the add's end plus the one-byte first pop.
            processor.eip += 15;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The second popped dword is later written to EDI.
        int parameter_7 = output;
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.eax = parameter_1;
            processor.eip += 16;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The third popped dword is later written to ESI.
        int parameter_8 = output;
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(parameter_8);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.eax = parameter_1;
            processor.eip += 17;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The fourth popped dword is later written to EDX.
        int parameter_9 = output;
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(parameter_9);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(parameter_8);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.edx = edx;
            processor.eax = parameter_1;
            processor.eip += 18;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The fifth popped dword is later written to ECX.
        int parameter_10 = output;
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            output = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(parameter_10);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(parameter_9);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(parameter_8);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = parameter_1;
            processor.eip += 19;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The sixth popped dword is later written to EBX.
        int parameter_11 = output;
        parameter_5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(parameter_0, parameter_5));
        try
        {
            // The return reads the new EIP from the stack at the staged ESP after the six pops.
            output = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(parameter_0, parameter_5);
        }
        catch (ProcessorException e_)
        {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(parameter_10);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(parameter_9);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(parameter_11);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(parameter_8);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
            boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
            boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
            boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(OF);
            processor.setSignFlag(SF);
            processor.setZeroFlag(ZF);
            processor.setAuxiliaryCarryFlag(AF);
            processor.setParityFlag(PF);
            processor.setCarryFlag(CF);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = parameter_5;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = parameter_1;
            // Twenty is the start of the return, right after the sixth one-byte pop.
            processor.eip += 20;
            processor.handleProtectedModeException(e_);
            return counter;
        }
        // The return address is staged until all registers are committed together.
        input = output;
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(parameter_10);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(parameter_9);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(parameter_11);
        // The final ESP comes from the return helper applied to the ESP left after the pops, not
        // from parameter_5 directly.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(parameter_0, parameter_5);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(parameter_6);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(parameter_8);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(parameter_7);
        // The add's flags are recomputed here because the pops and the return leave the flags
        // unchanged.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(parameter_3);
        boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(parameter_4, reg2);
        boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
        boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
        boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
        boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(parameter_2);
        boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(parameter_2, parameter_4, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(OF);
        processor.setSignFlag(SF);
        processor.setZeroFlag(ZF);
        processor.setAuxiliaryCarryFlag(AF);
        processor.setParityFlag(PF);
        processor.setCarryFlag(CF);
        // EIP is set outright to the popped return address, so the block ends with a transfer of
        // control rather than falling through to offset 21.
        processor.eip = input;
        processor.edi = edi;
        processor.esi = esi;
        processor.ebp = ebp;
        processor.esp = esp;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.ecx = ecx;
        // EAX keeps the second load's value; the store read it but did not change it.
        processor.eax = parameter_1;
        return counter;
    }

    /**
     * Total byte length of the eleven instructions; it equals the last value in getPositions.
     */
    @Override
    public int getX86Length()
    {
        // The sum of the instruction sizes seen in the catches: 5 + 3 + 3 + 3 + 6 × 1 + 1 = 21.
        return 21;
    }

    /**
     * Instruction count, equal to counter in execute and to the number of distinct values in
     * getPositions.
     */
    @Override
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Returns 45 microcode entries for the block; entry i pairs with entry i of getPositions, so
     * both arrays must keep the same length and order.
     */
    @Override
    public int[] getMicrocodes()
    {
        // The length must match the 45 entries of getPositions.
        int[] output = new int[45];
        output[0] = 14;
        output[1] = 229;
        output[2] = 9552;
        output[3] = 169;
        output[4] = 155;
        output[5] = 0;
        output[6] = 14;
        output[7] = 307;
        output[8] = 334;
        output[9] = 169;
        output[10] = 155;
        output[11] = 0;
        output[12] = 152;
        output[13] = 14;
        output[14] = 310;
        output[15] = 3;
        output[16] = 52;
        output[17] = 161;
        output[18] = 0;
        output[19] = 240;
        output[20] = 168;
        output[21] = 24;
        output[22] = 20;
        output[23] = 256;
        output[24] = 202;
        output[25] = 516;
        output[26] = 257;
        output[27] = 10;
        output[28] = 516;
        output[29] = 206;
        output[30] = 10;
        output[31] = 516;
        output[32] = 207;
        output[33] = 10;
        output[34] = 516;
        output[35] = 209;
        output[36] = 10;
        output[37] = 516;
        output[38] = 205;
        output[39] = 10;
        output[40] = 516;
        output[41] = 200;
        output[42] = 10;
        output[43] = 2;
        output[44] = 475;
        return output;
    }

    /**
     * Entry i is the byte offset just past the x86 instruction that microcode i belongs to. This
     * is the same offset that execute's catches add to EIP when the next instruction faults.
     */
    @Override
    public int[] getPositions()
    {
        // The 45 entries form groups: 6 at 5, 6 at 8, 7 at 11 and 6 at 14, then 3 each at 15
        // through 20 and 2 at 21, which gives 6 + 6 + 7 + 6 + 18 + 2 = 45.
        int[] output = new int[45];
        output[0] = 5;
        output[1] = 5;
        output[2] = 5;
        output[3] = 5;
        output[4] = 5;
        output[5] = 5;
        output[6] = 8;
        output[7] = 8;
        output[8] = 8;
        output[9] = 8;
        output[10] = 8;
        output[11] = 8;
        output[12] = 11;
        output[13] = 11;
        output[14] = 11;
        output[15] = 11;
        output[16] = 11;
        output[17] = 11;
        output[18] = 11;
        output[19] = 14;
        output[20] = 14;
        output[21] = 14;
        output[22] = 14;
        output[23] = 14;
        output[24] = 14;
        output[25] = 15;
        output[26] = 15;
        output[27] = 15;
        output[28] = 16;
        output[29] = 16;
        output[30] = 16;
        output[31] = 17;
        output[32] = 17;
        output[33] = 17;
        output[34] = 18;
        output[35] = 18;
        output[36] = 18;
        output[37] = 19;
        output[38] = 19;
        output[39] = 19;
        output[40] = 20;
        output[41] = 20;
        output[42] = 20;
        // The final group ends at 21, equal to getX86Length, the end of the return.
        output[43] = 21;
        output[44] = 21;
        return output;
    }
}
