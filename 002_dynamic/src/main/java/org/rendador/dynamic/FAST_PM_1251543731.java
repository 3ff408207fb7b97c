/*
 * Runs a fixed run of ten x86 instructions in protected mode as one block against a Processor,
 * reading and writing its registers, flags and segmented memory. execute computes every
 * intermediate value into locals through ProtectedModeUCodeStaticMethods helpers. It writes them
 * into the Processor only at the end, after the closing conditional branch has produced the new
 * EIP. Each of the four steps that can throw a ProcessorException has its own handler: the stack
 * dword load, the word load through EBP, the word store through ESI, and the branch. Each handler
 * commits the register and flag results of the instructions that precede the faulting one,
 * advances EIP to that instruction's byte offset, and passes the exception to
 * handleProtectedModeException. The other methods describe the same block: 30 bytes, 10
 * instructions, and two parallel 52-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields; execute works on the Processor it is given and on the static
 * helper methods.
 */
public class FAST_PM_1251543731 extends ProtectedModeTemplateBlock
{

    /**
     * Returns instructionCount, 10, on every path, including each fault path after
     * handleProtectedModeException has been called.
     */
    public int execute(Processor vm)
    {
        int instructionCount = 10;
        Segment ss;
        // Loads the stack segment once; ss keeps the same Segment reference, so the second load
        // through EBP reuses it instead of reading vm.ss again.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = vm.ss);
        // Effective address is ESP + 28: the inner call starts from 0 and adds ESP, the outer adds
        // the byte immediate 28; e.g. ESP 0x7000 gives 0x701C.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                vm.esp), 28);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // First memory access of the block; it can fault on the stack segment's checks, and
        // nothing has been written to vm yet.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // On a fault, commit the state reached so far and hand the exception to the processor
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    vm.esp), 28);
            // Offset 0: the faulting load belongs to the first instruction, so EIP stays on the
            // block start and no register or flag is committed.
            vm.eip += 0;
            vm.handleProtectedModeException(e);
            return instructionCount;
        }
        // The dword from SS:[ESP+28]; it becomes EDI's value and the addend for ESI below.
        int stackValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment frameSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int eax;
        int ebp_nef_STORE0_EBP_reg0;
        // EAX is copied to EBP through reg0 and the EBP store helper, and the word address is EBP
        // + 0 from a reset address; eax keeps the original EAX for every later EAX + 2 update.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = vm.eax))),
                0);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // Word read through SS at the address held in the new EBP; a fault here leaves the earlier
        // results only in locals.
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(frameSegment,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            // Handler for the word-load fault: it rebuilds the results that precede it from the
            // saved inputs (EAX + 2, EDI as the stack dword, and ESI from EBX plus EDI), because
            // the main path computes these only after the load.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            int ebx;
            int edi_nef_STORE0_EDI_reg0;
            int esi_nef_STORE0_ESI_reg0;
            // ESI is the value produced from EBX by the address helpers, plus EDI; e.g. if that
            // value is 0x10 and EDI is 0x2000, ESI becomes 0x2010.
            int esiResult = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx = vm.ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            // Flags of the ESI addition, each helper fed the sum recomputed from the same EBX and
            // EDI inputs; carry, auxiliary and overflow also take the operands.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp_nef_STORE0_EBP_reg0), 0);
            // Commits six flags, then EDI, ESI, EBP and EAX, leaving EBX and EDX untouched since
            // their instructions come after the faulting load.
            vm.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            vm.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            vm.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            vm.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            vm.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            vm.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            vm.edi = edi_nef_STORE0_EDI_reg0;
            vm.esi = esiResult;
            vm.ebp = ebp_nef_STORE0_EBP_reg0;
            vm.eax = eax_nef_STORE0_EAX_reg0;
            // 18 is the byte offset of the instruction whose load faulted, so the exception
            // handler sees EIP on that instruction.
            vm.eip += 18;
            vm.handleProtectedModeException(e);
            return instructionCount;
        }
        // The word read from SS:[EBP]; it fills DI below.
        int wordValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // The store goes through DS, unlike the two loads, which use SS.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vm.ds);
        int ebx;
        int edi_nef_STORE0_EDI_reg0;
        int esi_nef_STORE0_ESI_reg0;
        // Same ESI computation as in the handler above; its result is both the committed ESI and
        // the store address DS:[ESI].
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), ebx = vm.ebx)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)))));
        int edi_nef_STORE0_DI_edi_reg0;
        // The loaded word is stored into DI, the low 16 bits of EDI, over the stack dword, then
        // read back as the 16-bit value to write; e.g. EDI 0x00402000 and word 0x1234 give EDI
        // 0x00401234 and a stored 0x1234.
        int reg0_nef_LOAD0_DI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi_nef_STORE0_DI_edi_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi_nef_STORE0_EDI_reg0,
                wordValue));
        try {
            // Word write to DS:[ESI], the last memory access before the branch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dataSegment,
                    addr0_nef_ADDR_ESI_addr0_esi, reg0_nef_LOAD0_DI_edi);
        } catch (ProcessorException e) {
            // Store-fault handler: besides the earlier results it commits EBX + ECX and that
            // addition's flags, since those instructions precede the store; EDX is still left as
            // it was.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_ECX_ecx;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                    reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(vm.ecx)));
            // Carry, auxiliary and overflow take the sum together with both operands; parity, zero
            // and sign take the sum alone.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ECX_ecx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx), reg1_nef_LOAD1_ECX_ecx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx), reg1_nef_LOAD1_ECX_ecx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0);
            vm.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            vm.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            vm.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            vm.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            vm.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            vm.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // EDI here includes the loaded word in DI, because the instruction that fills DI
            // precedes the store.
            vm.edi = edi_nef_STORE0_DI_edi_reg0;
            vm.esi = esi_nef_STORE0_ESI_reg0;
            vm.ebp = ebp_nef_STORE0_EBP_reg0;
            vm.ebx = ebx_nef_STORE0_EBX_reg0;
            vm.eax = eax_nef_STORE0_EAX_reg0;
            // 24 is the store instruction's byte offset within the block.
            vm.eip += 24;
            vm.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here the main path cannot fault until the branch: EAX + 2, e.g. 0x100 becomes
        // 0x102, still computed from the original EAX saved in eax.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        int reg0_nef_DEC_reg0;
        // EDX minus 1; the result is kept in reg0_nef_DEC_reg0 for the decrement's flags and the
        // branch condition. With EDX at 1 the result is 0, which sets the zero flag.
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_DEC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(vm.edx)));
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_ECX_ecx;
        // EBX + ECX; the loaded operands are kept in locals so the carry flag can later be taken
        // from this addition.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(vm.ecx)));
        Segment cs = vm.cs;
        // EIP just past the block: the current EIP plus the 30-byte length.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip,
                30);
        // The branch's signed byte offset, -30; added to the end-of-block EIP it lands back on the
        // block's first byte (30 - 30 = 0).
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-30);
        boolean zflag_nef_DEC_O32_FLAGS_reg0;
        // The zero flag of the EDX decrement is the branch condition, which is why the decrement
        // is computed before the branch.
        boolean jumpCondition = zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // Returns the new EIP, chosen between the end of the block and the -30 target by the
            // zero flag; it is checked against CS and can throw.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpCondition);
        } catch (ProcessorException e) {
            // Branch-fault handler: everything before the branch is committed, the EDX decrement
            // included, and the flags come from that decrement.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_DEC_reg0);
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_ECX_ecx));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ECX_ecx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            vm.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            vm.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            vm.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            vm.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            vm.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            // Carry comes from the EBX + ECX addition, since on x86 DEC leaves the carry flag as
            // the previous instruction set it.
            vm.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            vm.edi = edi_nef_STORE0_DI_edi_reg0;
            vm.esi = esi_nef_STORE0_ESI_reg0;
            vm.ebp = ebp_nef_STORE0_EBP_reg0;
            vm.ebx = ebx_nef_STORE0_EBX_reg01;
            vm.edx = edx_nef_STORE0_EDX_reg01;
            vm.eax = eax_nef_STORE0_EAX_reg01;
            // 28 is the branch instruction's offset; EIP is left on the branch rather than at
            // either of its outcomes.
            vm.eip += 28;
            vm.handleProtectedModeException(e);
            return instructionCount;
        }
        // No step can fault any more; flags are taken from the decrement except carry, which again
        // comes from EBX + ECX.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ECX_ecx,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0_nef_DEC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vm.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
        vm.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
        vm.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
        vm.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        vm.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
        vm.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // EIP takes the branch result; the registers that follow are written from the locals built
        // above, while ECX is only read and so is not written back.
        vm.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        vm.edi = edi_nef_STORE0_DI_edi_reg0;
        vm.esi = esi_nef_STORE0_ESI_reg0;
        vm.ebp = ebp_nef_STORE0_EBP_reg0;
        vm.ebx = ebx_nef_STORE0_EBX_reg0;
        vm.edx = edx_nef_STORE0_EDX_reg0;
        vm.eax = eax_nef_STORE0_EAX_reg0;
        // The same count that getX86Count reports.
        return instructionCount;
    }

    /**
     * Byte length of the instruction run; execute uses the same 30 for the end-of-block EIP and
     * for the branch offset.
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Instruction count, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new 52-entry array on each call, so a caller may change it without affecting later
     * calls; its length matches the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] transferArray = new int[52];
        transferArray[0] = 5;
        transferArray[1] = 311;
        transferArray[2] = 3;
        transferArray[3] = 28;
        transferArray[4] = 169;
        transferArray[5] = 206;
        transferArray[6] = 0;
        transferArray[7] = 152;
        transferArray[8] = 257;
        transferArray[9] = 14;
        transferArray[10] = 229;
        transferArray[11] = 0;
        transferArray[12] = 322;
        transferArray[13] = 79;
        transferArray[14] = 207;
        transferArray[15] = 0;
        transferArray[16] = 152;
        transferArray[17] = 168;
        transferArray[18] = 2;
        transferArray[19] = 20;
        transferArray[20] = 155;
        transferArray[21] = 202;
        transferArray[22] = 204;
        transferArray[23] = 223;
        transferArray[24] = 20;
        transferArray[25] = 207;
        transferArray[26] = 202;
        transferArray[27] = 5;
        transferArray[28] = 312;
        transferArray[29] = 3;
        transferArray[30] = 0;
        transferArray[31] = 9;
        transferArray[32] = 47;
        transferArray[33] = 0;
        transferArray[34] = 199;
        transferArray[35] = 219;
        transferArray[36] = 20;
        transferArray[37] = 200;
        transferArray[38] = 202;
        transferArray[39] = 53;
        transferArray[40] = 14;
        transferArray[41] = 313;
        transferArray[42] = 21;
        transferArray[43] = 0;
        transferArray[44] = 220;
        transferArray[45] = 77;
        transferArray[46] = 209;
        transferArray[47] = 642;
        transferArray[48] = 2;
        transferArray[49] = 8;
        transferArray[50] = -30;
        transferArray[51] = 23;
        return transferArray;
    }

    /**
     * For each entry of getMicrocodes at the same index, gives a byte position in the block; the
     * values never decrease and take ten distinct values from 4 to 30, matching the ten
     * instructions and the 30-byte length.
     */
    public int[] getPositions()
    {
        int[] micropos = new int[52];
        micropos[0] = 4;
        micropos[1] = 4;
        micropos[2] = 4;
        micropos[3] = 4;
        micropos[4] = 4;
        micropos[5] = 4;
        micropos[6] = 4;
        micropos[7] = 6;
        micropos[8] = 6;
        micropos[9] = 13;
        micropos[10] = 13;
        micropos[11] = 13;
        micropos[12] = 13;
        micropos[13] = 13;
        micropos[14] = 13;
        micropos[15] = 13;
        micropos[16] = 16;
        micropos[17] = 16;
        micropos[18] = 16;
        micropos[19] = 16;
        micropos[20] = 16;
        micropos[21] = 16;
        micropos[22] = 18;
        micropos[23] = 18;
        micropos[24] = 18;
        micropos[25] = 18;
        micropos[26] = 18;
        micropos[27] = 22;
        micropos[28] = 22;
        micropos[29] = 22;
        micropos[30] = 22;
        micropos[31] = 22;
        micropos[32] = 22;
        micropos[33] = 22;
        micropos[34] = 24;
        micropos[35] = 24;
        micropos[36] = 24;
        micropos[37] = 24;
        micropos[38] = 24;
        micropos[39] = 27;
        micropos[40] = 27;
        micropos[41] = 27;
        micropos[42] = 27;
        micropos[43] = 27;
        micropos[44] = 28;
        micropos[45] = 28;
        micropos[46] = 28;
        micropos[47] = 28;
        micropos[48] = 30;
        micropos[49] = 30;
        micropos[50] = 30;
        micropos[51] = 30;
        return micropos;
    }
}
