/*
 * Runs a fixed, straight-line sequence of nine x86 instructions against a Processor in one call.
 * Every new register, flag and stack-pointer value is computed into locals and written to the cpu
 * only at the end. Each step that can raise a ProcessorException (the word load and the seven
 * stack reads) sits in its own try block. Its catch rebuilds the results of all earlier
 * instructions, advances eip by the byte offset of the faulting instruction, and passes the
 * exception to handleProtectedModeException. The other methods describe the same sequence: a
 * microcode list, an offset list of equal length, the instruction count and the byte length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock and declares no fields, so an instance carries no state
 * between calls; everything execute reads or writes lives in the Processor passed to it.
 */
public class FAST_PM__1040466813 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1040466813(){}

    // xor eax,eax; mov cx,[ds:0x1f16d4]; pop ebp; pop edi; pop esi; pop edx; pop ecx; pop ebx; ret
    // On a fault, the state of the instructions already completed is committed before the exception is handled.
    public int execute(Processor cpu)
    {
            // The data segment is taken from cpu.ds once, before the load, through a method that
            // is not wrapped in try; a fault for this memory access can only come from the load
            // itself.
            Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            // The address is computed once, with no fault check, from a base of 0 and the fixed
            // displacement; the load below is the only step that reads memory through ds.
            int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037460);
            int loadedWord;
            try
            {
                // The load runs before any cpu field is written, so if it faults the cpu still
                // holds its entry state apart from what the catch commits. Its result feeds ecx on
                // every later fault path until the pop into ecx.
                loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            }
                catch(ProcessorException pe)
            {
                // The xor is not computed before the load but replayed here from the untouched
                // cpu.eax. Both operands come from the same eax, so under x86 xor rules the result
                // is 0 whatever eax held, and parity, zero and sign follow from that 0.
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                // Carry and overflow take no operand, so they do not depend on eax for this
                // bitwise operation; only parity, zero and sign are derived from xorResult.
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2037460);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.eax = newEax;
                // Only the two-byte xor has completed, so eip moves 2 bytes to the mov that
                // faulted; this 2 matches the first entries of getPositions.
                cpu.eip += 2;
                // The handler is called only after eax, the flags and eip are written, so it sees
                // the state at the start of the faulting instruction.
                cpu.handleProtectedModeException(pe);
                // Every path, normal or faulting, returns 9, the same value getX86Count reports.
                return 9;
            }
            // ss and the entry esp are read once. Each later pop works from a local esp copy, so
            // cpu.esp keeps its entry value until a catch or the final commit writes it.
            Segment ss = cpu.ss;
            int esp = cpu.esp;
            int poppedEbp;
            try
            {
                // Reads the dword at the current stack top. Only this read can fault; the advanced
                // stack pointer is computed afterwards, so a fault here leaves esp at its value
                // from before this pop.
                poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                // The mov completed, so ecx is rebuilt from both the current cpu.ecx and
                // loadedWord, since under x86 rules mov cx replaces only the low 16 bits of ecx.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedWord);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                // This path and every later one, including the success path, call MEM_RESET after
                // the memory load has succeeded and before committing registers.
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                // The xor and the 7-byte mov are both complete, so eip advances 2 + 7 = 9 bytes to
                // the first pop.
                cpu.eip += 9;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            // With the read at esp done, this computes the stack pointer after the pop without a
            // fault check. esp1 becomes the base for the next read and the esp committed if that
            // read fails.
            int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int poppedEdi;
            try
            {
                poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedWord);
                // Each fault path commits the popped values of all pops before it. Adding,
                // removing or reordering a pop therefore means updating every later catch as well.
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.ebp = newEbp;
                // esp1 is the stack pointer after the ebp pop only, because the failed edi read
                // has not moved it.
                cpu.esp = esp1;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                // Each pop is one byte long, so each later fault point sits one byte further on:
                // 10 here, then 11 through 15.
                cpu.eip += 10;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
            int poppedEsi;
            try
            {
                poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedWord);
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.ebp = newEbp;
                cpu.esp = esp2;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                cpu.eip += 11;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            // This is the same read-then-advance pair as before: esp3 is esp2 moved past the slot
            // just read into poppedEsi.
            int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
            int poppedEdx;
            try
            {
                poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedWord);
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = newEsi;
                cpu.ebp = newEbp;
                cpu.esp = esp3;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                cpu.eip += 12;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
            int poppedEcx;
            try
            {
                // ecx is popped after edx. Until this read succeeds, the fault paths still commit
                // the mov cx result into ecx.
                poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedWord);
                int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = newEsi;
                cpu.ebp = newEbp;
                cpu.esp = esp4;
                cpu.edx = newEdx;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                cpu.eip += 13;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4));
            int poppedEbx;
            try
            {
                // The ebx read is the last pop; if it fails, the ecx, edx, ebp, esi and edi values
                // are already popped and are committed below.
                poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp5);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                // From here on ecx comes from poppedEcx alone, replacing the value the earlier mov
                // put in cx.
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
                int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = newEsi;
                cpu.ebp = newEbp;
                cpu.esp = esp5;
                cpu.edx = newEdx;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                cpu.eip += 14;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            // After all six pops, esp6 points at the return address, which the ret below reads
            // through.
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp5));
            int returnEip;
            try
            {
                // Reads the return target from the stack into a local. It is written to eip only
                // in the final commit, so if this read faults, eip is still advanced relative to
                // the block start.
                returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp6);
            }
                catch(ProcessorException pe)
            {
                int eax = cpu.eax;
                int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
                int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
                int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
                int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
                int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
                int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
                int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
                int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
                boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
                cpu.esi = newEsi;
                cpu.ebp = newEbp;
                // A failed ret commits all six pops, so esp is esp6, the stack pointer sitting on
                // the return address rather than past it.
                cpu.esp = esp6;
                cpu.ebx = newEbx;
                cpu.edx = newEdx;
                cpu.ecx = newEcx;
                cpu.eax = newEax;
                // The ret sits at offset 15, one byte before the 16-byte end that getX86Length
                // reports.
                cpu.eip += 15;
                cpu.handleProtectedModeException(pe);
                return 9;
            }
            // On this path all eight fallible steps have passed. The xor is computed here and
            // every register is written in one batch; no cpu field changed before this point on
            // this path.
            int eax = cpu.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            // ecx takes the popped value, so loadedWord has no effect on the final state. The load
            // above still runs because it may fault.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            // The final stack pointer comes from the ret computation, which moves esp6 past the
            // return address, rather than from a further pop.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp6);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eip is set absolutely from the stack value, rather than advanced by an offset as in
            // the catch blocks.
            cpu.eip = returnEip;
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = newEsp;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            return 9;
    }

        /**
         * Returns the microcode list for the block as a new array on each call. It has 31 entries,
         * the same count as getPositions.
         */
        public int[] getMicrocodes()
        {
            return new int[] { 152,
                               192,
                               41,
                               155,
                               191,
                               14,
                               229,
                               5844,
                               9,
                               29,
                               0,
                               516,
                               257,
                               10,
                               516,
                               206,
                               10,
                               516,
                               207,
                               10,
                               516,
                               209,
                               10,
                               516,
                               205,
                               10,
                               516,
                               200,
                               10,
                               2,
                               475,
            };
        }

        /**
         * Returns 31 nondecreasing offsets from 2 to 16. The distinct values 2, 9 and 10 through
         * 15 are the same amounts the catch blocks add to eip, and the last value, 16, equals
         * getX86Length.
         */
        public int[] getPositions()
        {
            return new int[] { 2,
                               2,
                               2,
                               2,
                               2,
                               9,
                               9,
                               9,
                               9,
                               9,
                               9,
                               10,
                               10,
                               10,
                               11,
                               11,
                               11,
                               12,
                               12,
                               12,
                               13,
                               13,
                               13,
                               14,
                               14,
                               14,
                               15,
                               15,
                               15,
                               16,
                               16,
            };
        }

        /**
         * Nine instructions: the xor, the mov, six pops and the ret.
         */
        public int getX86Count()
        {
            return 9;
        }

        /**
         * The block covers 16 bytes: 2 for the xor, 7 for the mov, and one each for the six pops
         * and the ret.
         */
        public int getX86Length()
        {
            return 16;
        }

}
