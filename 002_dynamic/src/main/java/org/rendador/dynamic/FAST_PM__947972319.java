/*
 * Runs a fixed run of thirteen protected-mode x86 instructions, 49 bytes long, as one
 * straight-line Java method that ends in a conditional jump. execute reads guest memory and
 * registers into locals and writes the CPU registers and flags only at the end. When any memory
 * access or the jump faults, the matching catch block recomputes the effects of the instructions
 * before the faulting one, commits them, moves EIP to the faulting instruction and hands the
 * exception to the processor. getMicrocodes and getPositions describe the same run as parallel
 * arrays, and getX86Length and getX86Count give its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for one fixed guest code sequence; it has no fields, so one instance can be
 * executed any number of times against different Processor states.
 */
public class FAST_PM__947972319 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing to set up: every intermediate value lives in locals of execute.
     */
    public FAST_PM__947972319()
    {}

    /**
     * Emulates, in program order: EAX = ESI*4, EAX += ESI, EDI = DS:[2338756 + EDI*4], EAX <<= 6,
     * EDI += EAX, EDI += SS:[ESP+8], EAX = SS:[ESP+4], EBP ^= EBP, EAX = sign-extended word
     * DS:[EAX], SS:[ESP+12] = EBP, SS:[ESP] = EAX, TEST EAX,EAX, and a JNG. The memory reads are
     * issued early, before the register arithmetic they follow. Nothing on cpu is assigned before
     * the final commit, so hoisting them cannot leave half-updated registers.
     */
    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The table address uses the original cpu.edi, read before EDI is overwritten, just as the
        // guest instruction would. Example: EDI = 2 gives 2338756 + 2*4 = 2338764.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338756), cpu.edi);
        int tableEntry;
        try
        {
            // This load is the third guest instruction (byte offset 9), but it runs first. A fault
            // here must therefore still commit the effects of the first two instructions, which
            // the catch below rebuilds.
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, tableAddress);
        }
        catch(ProcessorException e)
        {
            // on a fault, commit the results of the instructions that precede the faulting one
            int esi = cpu.esi;
            // Recomputes instructions 1 and 2 from cpu.esi, which nothing in this block writes.
            // The LEA of ESI*4 plus zero feeds the ADD of ESI, so ESI = 3 gives 12 and then 15 in
            // EAX.
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult);
            // Each ADD flag helper takes the sum and/or the source and the destination copy from
            // reg2_nef_ADD_reg0. Passing the wrong operand order here would swap carry and
            // overflow behaviour.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addDest));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addDest));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338756), cpu.edi);

            // The ADD of ESI is the last flag-setting instruction before the fault, so all six
            // flags come from it.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.eax = eax;

            // The block start plus 9 is the first byte of the faulting table-load instruction. The
            // handler sees that address, so the load can be retried after the fault is serviced.
            cpu.eip += 9;
            // Registers and flags must be stored before this call, so the handler sees the guest
            // state as it was just before the faulting instruction.
            cpu.handleProtectedModeException(e);
            // The same count is returned on every path, including each fault path.
            return 13;
        }
        // The SS segment and ESP are read once and reused for all four stack accesses below.
        // Nothing in the block changes ESP.
        Segment ss = cpu.ss;
        Segment ssSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = cpu.esp;
        // Address of the dword at ESP+8, the source operand of instruction 6 (ADD EDI, [ESP+8]).
        int argAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);
        int stackArg;
        try
        {
            // A fault here means instructions 1 to 5 completed, so the catch rebuilds EAX, EDI and
            // the flags of the EDI += EAX addition.
            stackArg = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ssSegment, argAddress);
        }
        catch(ProcessorException e)
        {
            int esi = cpu.esi;
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            // The shift by the immediate 6 multiplies by 64. With ESI = 3 the chain gives 15 << 6
            // = 960, so EAX always ends as ESI*320, modulo 2^32.
            int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
            int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
            // tableEntry was already read successfully, so this path reuses it instead of touching
            // memory again. EDI here becomes tableEntry + 960 in the ESI = 3 example.
            int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
            int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
            int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum);
            // Flags come from EDI += EAX, the last flag-setting step before the faulting ADD.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ediSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ediDest));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ediSum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ediSum, ediSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ediDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ediSum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ediSum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ediSum, ediSrc, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ediDest));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 8);

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = edi;
            cpu.eax = shifted;
            // Offset 21 is the start of ADD EDI, [ESP+8], the instruction whose memory operand
            // faulted.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment ssSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at ESP+4. The value loaded there becomes EAX and is then used as
        // the address of the word read.
        int pointerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
        int pointer;
        try
        {
            // If this load faults, instructions 1 to 6 are complete, including the add of stackArg
            // into EDI.
            pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment2, pointerAddress);
        }
        catch(ProcessorException e)
        {
            int esi = cpu.esi;
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
            int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
            int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
            int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
            int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
            // The second EDI addition adds the dword from ESP+8. Example: tableEntry 100, ESI 3
            // and stackArg 40 give EDI = 100 + 960 + 40 = 1100.
            int sumDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum));
            int sumResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumDest, stackArg);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
            // Flags now reflect EDI += stackArg, the sixth instruction.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sumResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sumResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sumResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = edi;
            cpu.eax = shifted;
            // Offset 25 is the start of the MOV EAX, [ESP+4] that faulted. EAX is still the
            // shifted value at that point.
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address is the pointer just loaded, which at this point in program order has
        // become EAX.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer));
        int word;
        try
        {
            // Only 16 bits are read; they are sign-extended afterwards, once the word is known to
            // be readable.
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSegment2, wordAddress);
        }
        catch(ProcessorException e)
        {
            // On this fault, EAX already holds the pointer from ESP+4, because the MOV that loaded
            // it completed.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
            int ebp = cpu.ebp;
            // XOR of EBP with itself is the guest instruction at offset 29, which completes before
            // the faulting word load and must be committed.
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
            int clearedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(xorResult);
            int esi = cpu.esi;
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
            int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
            int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
            int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
            int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
            int sumDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum));
            int sumResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumDest, stackArg);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
            // CF and OF come from the bitwise-flag helpers with no operands, so their values do
            // not depend on the data. PF, ZF and SF follow the XOR result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            // the auxiliary carry is still the one of the last addition
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer));

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = edi;
            cpu.ebp = clearedEbp;
            cpu.eax = eax;
            // Offset 31 is the sign-extending word load.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment ssSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at ESP+12, the destination of the EBP store at offset 34.
        int slotAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);
        int ebp = cpu.ebp;
        // The normal path computes the EBP XOR here, just before the store that writes its result,
        // and later commits clearedEbp to cpu.ebp.
        int clearedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(clearedEbp);
        try
        {
            // This is the first write to guest memory. If the later store to [ESP] faults, this
            // write has already taken effect, which matches instruction 10 completing before
            // instruction 11.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment3, slotAddress, ebpValue);
        }
        catch(ProcessorException e)
        {
            // By this fault the sign-extending load has completed, so EAX is the 16-bit word
            // widened to 32 bits rather than the pointer.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
            int esi = cpu.esi;
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
            int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
            int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
            int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
            int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
            int sumDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum));
            int sumResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumDest, stackArg);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
            // The XOR is recomputed only to derive PF, ZF and SF. The stored EBP value is
            // clearedEbp from the normal path.
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 12);

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = edi;
            cpu.ebp = clearedEbp;
            cpu.eax = eax;
            // Offset 34 is the store of EBP to ESP+12.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment ssSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at ESP itself, the target of MOV [ESP], EAX.
        int topAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        // Sign extension of the word: 0xFFFF becomes -1 and 0x0005 stays 5. This EAX feeds both
        // the store and the TEST.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word));
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try
        {
            // If this store faults, the earlier write at ESP+12 is not undone.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSegment4, topAddress, eaxValue);
        }
        catch(ProcessorException e)
        {
            int esi = cpu.esi;
            int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
            int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
            int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
            int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
            int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
            int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
            int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
            int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
            int sumDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum));
            int sumResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumDest, stackArg);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = edi;
            cpu.ebp = clearedEbp;
            cpu.eax = eax;
            // Offset 38 is the store of EAX to the stack top.
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        // Normal path: with every memory access done, the EAX and EDI arithmetic of instructions 1
        // to 6 is finally evaluated. EAX from that arithmetic is superseded by the loaded word, so
        // only EDI's value survives to the commit.
        int esi = cpu.esi;
        int leaResult = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), esi));
        int addDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(leaResult));
        int addSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addDest, addSrc);
        int shlDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(addResult));
        int shifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shlDest, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(6)));
        int ediDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry));
        int ediSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(shifted);
        int ediSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ediDest, ediSrc);
        int sumDest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediSum));
        int sumResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sumDest, stackArg);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
        Segment cs = cpu.cs;
        // The fall-through address is the block start plus its full 49-byte length, used when the
        // jump is not taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 49);
        // The signed displacement of the final jump, relative to the fall-through address. The
        // taken target is therefore block start + 49 + 108.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(108);
        // TEST EAX,EAX: the AND of EAX with itself keeps EAX's value, so ZF is set only for zero
        // and SF only for a negative value.
        int testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int newEip;
        try
        {
            // JNG is taken when ZF is set or SF differs from OF. TEST clears OF, so the jump is
            // taken exactly when the sign-extended word is zero or negative: 0xFFFF jumps, 0x0005
            // falls through. The helper receives CS and can throw while producing the new EIP.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, sign, overflow);
        }
        catch(ProcessorException e)
        {
            // Every instruction before the jump, including the TEST, has completed, so the full
            // EDI sum is committed.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sumResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            // AF is not produced by TEST here; it keeps the value from EDI += stackArg, the last
            // addition in the block.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edi = faultEdi;
            cpu.ebp = clearedEbp;
            cpu.eax = eax;
            // Offset 43 is the start of the six-byte jump instruction itself.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        // Final flags: CF, OF, PF, ZF and SF from the TEST, and AF carried over from the
        // stack-argument addition.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumResult, stackArg, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(sumDest));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // All register results are committed together only after the jump succeeded. EIP becomes
        // either the fall-through address or the jump target.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.ebp = clearedEbp;
        cpu.eax = eax;
        return 13;
    }

    /**
     * Byte length of the guest code covered; it matches the fall-through distance used in execute
     * and the last position entry.
     */
    public int getX86Length()
    {
        return 49;
    }

    /**
     * Number of guest instructions in the block; it equals the value execute returns and the
     * thirteen distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Returns a new 78-element array on every call, holding the block's microcodes in order. Index
     * i lines up with index i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] eRetVal = new int[78];

        eRetVal[0] = 0xE;
        eRetVal[1] = 0xE5;
        eRetVal[2] = 0x0;
        eRetVal[3] = 0x14D;
        eRetVal[4] = 0x4F;
        eRetVal[5] = 0x9B;
        eRetVal[6] = 0x0;
        eRetVal[7] = 0x98;
        eRetVal[8] = 0x110;
        eRetVal[9] = 0x14;
        eRetVal[10] = 0x9B;
        eRetVal[11] = 0xCA;
        eRetVal[12] = 0xE;
        eRetVal[13] = 0xE5;
        eRetVal[14] = 0xFFFFAFC4;
        eRetVal[15] = 0x14E;
        eRetVal[16] = 0xA9;
        eRetVal[17] = 0xCE;
        eRetVal[18] = 0x0;
        eRetVal[19] = 0x98;
        eRetVal[20] = 0x1A;
        eRetVal[21] = 0x6;
        eRetVal[22] = 0x50;
        eRetVal[23] = 0x9B;
        eRetVal[24] = 0xD8;
        eRetVal[25] = 0xD0;
        eRetVal[26] = 0xC0;
        eRetVal[27] = 0x14;
        eRetVal[28] = 0xCE;
        eRetVal[29] = 0xCA;
        eRetVal[30] = 0xD0;
        eRetVal[31] = 0x5;
        eRetVal[32] = 0x137;
        eRetVal[33] = 0x3;
        eRetVal[34] = 0x8;
        eRetVal[35] = 0xD7;
        eRetVal[36] = 0x14;
        eRetVal[37] = 0xCE;
        eRetVal[38] = 0xCA;
        eRetVal[39] = 0x0;
        eRetVal[40] = 0x5;
        eRetVal[41] = 0x137;
        eRetVal[42] = 0x3;
        eRetVal[43] = 0x4;
        eRetVal[44] = 0xA9;
        eRetVal[45] = 0x9B;
        eRetVal[46] = 0x0;
        eRetVal[47] = 0xF1;
        eRetVal[48] = 0x10F;
        eRetVal[49] = 0x29;
        eRetVal[50] = 0x101;
        eRetVal[51] = 0xBF;
        eRetVal[52] = 0xE;
        eRetVal[53] = 0x133;
        eRetVal[54] = 0x9;
        eRetVal[55] = 0x212;
        eRetVal[56] = 0x9B;
        eRetVal[57] = 0x0;
        eRetVal[58] = 0xF1;
        eRetVal[59] = 0x5;
        eRetVal[60] = 0x137;
        eRetVal[61] = 0x3;
        eRetVal[62] = 0xC;
        eRetVal[63] = 0xA1;
        eRetVal[64] = 0x0;
        eRetVal[65] = 0x98;
        eRetVal[66] = 0x5;
        eRetVal[67] = 0x137;
        eRetVal[68] = 0xA1;
        eRetVal[69] = 0x0;
        eRetVal[70] = 0x98;
        eRetVal[71] = 0xC0;
        eRetVal[72] = 0x39;
        eRetVal[73] = 0xBF;
        eRetVal[74] = 0x2;
        eRetVal[75] = 0xFF;
        eRetVal[76] = 0x6C;
        eRetVal[77] = 0x1AB;

        return eRetVal;
    }

    /**
     * Returns a new 78-element array that tags each microcode with the byte offset where its guest
     * instruction ends. Values never decrease, and exactly thirteen distinct values occur: 7, 9,
     * 16, 19, 21, 25, 29, 31, 34, 38, 41, 43 and 49.
     */
    public int[] getPositions()
    {
        int[] eRetVal = new int[78];

        // Indices 0 to 6 carry 7, the end of the first guest instruction. The next group's start
        // offset, 7, plus its own length gives 9.
        eRetVal[0] = 7;
        eRetVal[1] = 7;
        eRetVal[2] = 7;
        eRetVal[3] = 7;
        eRetVal[4] = 7;
        eRetVal[5] = 7;
        eRetVal[6] = 7;
        eRetVal[7] = 9;
        eRetVal[8] = 9;
        eRetVal[9] = 9;
        eRetVal[10] = 9;
        eRetVal[11] = 9;
        eRetVal[12] = 16;
        eRetVal[13] = 16;
        eRetVal[14] = 16;
        eRetVal[15] = 16;
        eRetVal[16] = 16;
        eRetVal[17] = 16;
        eRetVal[18] = 16;
        eRetVal[19] = 19;
        eRetVal[20] = 19;
        eRetVal[21] = 19;
        eRetVal[22] = 19;
        eRetVal[23] = 19;
        eRetVal[24] = 19;
        eRetVal[25] = 21;
        eRetVal[26] = 21;
        eRetVal[27] = 21;
        eRetVal[28] = 21;
        eRetVal[29] = 21;
        // Ten entries carry 25, the end of ADD EDI, [ESP+8]. The execute fault for the following
        // load advances EIP by the same 25.
        eRetVal[30] = 25;
        eRetVal[31] = 25;
        eRetVal[32] = 25;
        eRetVal[33] = 25;
        eRetVal[34] = 25;
        eRetVal[35] = 25;
        eRetVal[36] = 25;
        eRetVal[37] = 25;
        eRetVal[38] = 25;
        eRetVal[39] = 25;
        eRetVal[40] = 29;
        eRetVal[41] = 29;
        eRetVal[42] = 29;
        eRetVal[43] = 29;
        eRetVal[44] = 29;
        eRetVal[45] = 29;
        eRetVal[46] = 29;
        eRetVal[47] = 31;
        eRetVal[48] = 31;
        eRetVal[49] = 31;
        eRetVal[50] = 31;
        eRetVal[51] = 31;
        eRetVal[52] = 34;
        eRetVal[53] = 34;
        eRetVal[54] = 34;
        eRetVal[55] = 34;
        eRetVal[56] = 34;
        eRetVal[57] = 34;
        eRetVal[58] = 38;
        eRetVal[59] = 38;
        eRetVal[60] = 38;
        eRetVal[61] = 38;
        eRetVal[62] = 38;
        eRetVal[63] = 38;
        eRetVal[64] = 38;
        eRetVal[65] = 41;
        eRetVal[66] = 41;
        eRetVal[67] = 41;
        eRetVal[68] = 41;
        eRetVal[69] = 41;
        eRetVal[70] = 43;
        eRetVal[71] = 43;
        eRetVal[72] = 43;
        eRetVal[73] = 43;
        // The last four entries carry 49, the full block length, ending the six-byte jump that
        // starts at 43.
        eRetVal[74] = 49;
        eRetVal[75] = 49;
        eRetVal[76] = 49;
        eRetVal[77] = 49;

        return eRetVal;
    }
}
