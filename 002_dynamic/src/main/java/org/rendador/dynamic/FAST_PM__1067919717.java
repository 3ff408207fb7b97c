/*
 * Runs a fixed straight-line sequence of 15 protected-mode x86 instructions, 47 bytes long, as one
 * Java method on a Processor. The sequence covers two dword memory accesses at fixed DS addresses,
 * register arithmetic on EDI, EBX, ECX and EAX, a byte OUT to a fixed port and a short jump.
 * Intermediate values stay in locals, and execute writes no Processor register field until one of
 * its exits. Each of the four steps that can throw ProcessorException has a catch that rebuilds
 * the registers and flags as they stood before that instruction, moves EIP to the instruction's
 * start offset and passes the exception to handleProtectedModeException. The accessor methods
 * report the byte length, the instruction count, a microcode array and a parallel table of byte
 * positions for the same sequence.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Its behaviour lives entirely in execute, and the getters describe the same instruction sequence,
 * so the EIP offsets hard-coded in execute must stay consistent with getPositions and
 * getX86Length.
 */
public class FAST_PM__1067919717 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 15, the same value as getX86Count, on the normal path and on every fault path. On a
     * fault, the EIP written before handleProtectedModeException is what records where execution
     * stopped.
     */
    public int execute(Processor processor)
    {
        Segment ds;
        // DS is read from the processor once, and the same Segment is reused for the second memory
        // access further down.
        Segment segment0 = seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // This is an absolute dword address with no register part, and the same immediate is
        // repeated in the catch below.
        int address0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065132);
        int firstValue;
        
        try
        {
            // This is the first step that can throw. If this read fails, none of the later
            // instructions have run, and the catch rebuilds only the effects of the three
            // instructions before it.
            firstValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        }
        catch (ProcessorException e)
        {
            // commit the state of the instructions before the faulting one, then raise the fault
            int ebp;
            // EDI is rebuilt from EBP alone through the first three instructions: the EBP address
            // helpers with a byte displacement of 0, an ADD of EBP, and a SHL by immediate 3. The
            // faulting load has not yet written its target, so EDI is the only register to commit.
            int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp = processor.ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)));
            // Each SHL flag helper takes the flag produced by the preceding ADD as its incoming
            // value, so the result layers the two instructions in execution order. The operands
            // are recomputed inline from EBP rather than reused from the EDI expression above.
            boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EBP_ebp(ebp), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))))), reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp))))), reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(3)));
            // Unlike the other five flags, auxiliary carry is taken from the ADD alone, with no
            // SHL step applied on top.
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)), reg1_nef_LOAD1_EBP_ebp(ebp), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0))))));
            boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp))), reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)), reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)), reg1_nef_LOAD1_EBP_ebp(ebp), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))))), reg2_nef_SHL_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp))))), reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate(3)));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065132);
            // Flags and EDI are written to the processor before the exception is handled, so the
            // handler sees the first three instructions as completed.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            // 9 is the byte offset where the faulting load begins, because getPositions marks the
            // first three instructions as ending at 4, 6 and 9.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return 15;
        }
        
        // This reuses the DS segment read at the start. The second access uses a different fixed
        // absolute address.
        Segment segment1 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2027848);
        int secondValue;
        
        try
        {
            // This is the second step that can throw, and its value is later added into EDI. A
            // fault here means the MOV to ECX, the SHR of EBX and the ADD into EDI have already
            // completed.
            secondValue = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment1, address1);
        }
        catch (ProcessorException e)
        {
            int firstEbx;
            // ECX receives the first loaded value through EBX before EBX is shifted, so ECX holds
            // the unshifted copy.
            int ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EBX_ebx(firstEbx = ebx_nef_STORE0_EBX_reg0(firstValue)));
            // EBX is shifted right by immediate 1, and this shifted EBX is the value added into
            // EDI.
            int shiftedEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(firstEbx), reg1_nef_LOAD1_IB_immediate(1)));
            int ebp;
            // EDI repeats the three-step chain from the first catch and then adds the shifted EBX.
            int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp = processor.ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)));
            // All six flags here come from the final ADD of shifted EBX into EDI alone. No SHL or
            // SHR flag helper is layered in, because an x86 ADD sets every one of these flags.
            boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EBX_ebx(shiftedEbx), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3))))));
            boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)));
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)), reg1_nef_LOAD1_EBX_ebx(shiftedEbx), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3))))));
            boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)));
            boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)));
            boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)), reg1_nef_LOAD1_EBX_ebx(shiftedEbx), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3))))));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2027848);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            // EBX, ECX and EDI are the three registers changed by the instructions before this
            // fault, and EAX and EDX have not been written yet.
            processor.ebx = shiftedEbx;
            processor.ecx = ecx;
            // 21 is the start offset of the faulting instruction, which getPositions records as
            // the end of the ADD into EDI.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return 15;
        }
        
        // CPL, IOPL and the TSS are captured here so they can be passed to the port write, which
        // may throw ProcessorException.
        int cpl = processor.getCPL();
        int iopl = processor.eflagsIOPrivilegeLevel;
        Segment tss = processor.tss;
        int newEdx;
        // EDX is loaded with the immediate 965, and its DX part becomes the port number.
        int port = reg0_nef_LOAD0_DX_edx(newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(965)));
        int eaxValue;
        int newEbx;
        int maskedEcx;
        int ecxValue;
        int ecxShiftCount;
        int shiftedEcx;
        int newEcx;
        int eaxShiftCount;
        int shiftedEax;
        int newEax;
        // This builds the output byte in instruction order. ECX is copied from EBX (the first
        // loaded value, before the shift), ANDed with immediate 1 and shifted left by 1. EAX is
        // set to 3 and shifted left by the CL part of the new ECX. AL of that result is the byte
        // that is written. Every intermediate value gets its own local because the flag chains
        // later need the AND result and the operands and counts of both shifts.
        int outputByte = reg1_nef_LOAD1_AL_eax(newEax = eax_nef_STORE0_EAX_reg0(shiftedEax = reg0_nef_SHL_reg0_reg1(eaxValue = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(3))),
                eaxShiftCount = reg1_nef_LOAD1_CL_ecx(newEcx = ecx_nef_STORE0_ECX_reg0(shiftedEcx = reg0_nef_SHL_reg0_reg1(ecxValue = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(maskedEcx = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_EBX_ebx(newEbx = ebx_nef_STORE0_EBX_reg0(firstValue)))),
                reg1_nef_LOAD1_ID_immediate(1)))),
                ecxShiftCount = reg1_nef_LOAD1_IB_immediate(1)))))));
        IOPortHandler ioports = processor.ioports;
        
        try
        {
            // This is the third step that can throw. When it fails, every instruction through the
            // MOV to EDX has completed, so the catch commits EAX, ECX, EDX, EBX and EDI together.
            ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, port, outputByte, ioports);
        }
        catch (ProcessorException e)
        {
            // Shifted EBX and the EDI sum are computed on the normal path only after this write
            // succeeds, so the catch has to build them itself.
            int shiftedEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(newEbx), reg1_nef_LOAD1_IB_immediate(1)));
            int ebp;
            int ediLoaded;
            int ediSum;
            // This is the same EDI chain as before, finished by adding the second loaded value.
            // ediLoaded and ediSum are kept separately because the auxiliary-carry flag needs
            // both.
            int edi = edi_nef_STORE0_EDI_reg0(ediSum = reg0_nef_ADD_reg0_reg1(ediLoaded = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp = processor.ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)))), secondValue));
            int shlEcxValue;
            int shlEcxCount;
            int shlEaxValue;
            int shlEaxCount;
            // Carry starts from the AND's bitwise flags, then passes through the SHL of ECX by 1
            // and then the SHL of EAX by the CL count, which is the order those instructions ran.
            boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(),
                    shlEcxValue = reg2_nef_SHL_reg0(ecxValue),
                    shlEcxCount = reg1_nef_SHL_reg1(ecxShiftCount)),
                    shlEaxValue = reg2_nef_SHL_reg0(eaxValue),
                    shlEaxCount = reg1_nef_SHL_reg1(eaxShiftCount));
            boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            // Auxiliary carry comes instead from the last ADD, of the second loaded value into
            // EDI, because none of the later AND or SHL helpers here supplies one.
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ediSum, secondValue, reg2_nef_ADD_reg0(ediLoaded));
            boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlEcxValue, shlEcxCount), shlEaxValue, shlEaxCount);
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.ebx = shiftedEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // 44 is where the OUT begins, since getPositions shows the MOV to EDX ending at 44 and
            // the OUT ending at 45.
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return 15;
        }
        
        // On the normal path these are computed only after the port write succeeds, and the catch
        // above holds its own copy of the same computation.
        int shiftedEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(newEbx), reg1_nef_LOAD1_IB_immediate(1)));
        int ebp;
        int ediLoaded;
        int ediSum;
        int edi = edi_nef_STORE0_EDI_reg0(ediSum = reg0_nef_ADD_reg0_reg1(ediLoaded = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_EBP_addr0_ebp(0, ebp = processor.ebp), ebp), 0)))), reg1_nef_LOAD1_EBP_ebp(ebp)))), reg1_nef_LOAD1_IB_immediate(3)))), reg1_nef_LOAD1_EBX_ebx(shiftedEbx)))), secondValue));
        Segment cs = processor.cs;
        // The jump is taken relative to the address just past the whole 47-byte block, the same
        // length getX86Length reports.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 47);
        // The byte displacement of the short jump is loaded as an immediate.
        int jumpOffset = reg0_nef_LOAD0_IB_immediate(77);
        int newEip;
        
        try
        {
            // This is the fourth step that can throw. It takes CS, the next EIP and the
            // displacement, and EIP is the only state it produces.
            newEip = eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
        }
        catch (ProcessorException e)
        {
            // ediSum is the value EDI commits to here, because every instruction before the jump
            // has already run.
            int committedEdi = edi_nef_STORE0_EDI_reg0(ediSum);
            int shlEcxValue;
            int shlEcxCount;
            int shlEaxValue;
            int shlEaxCount;
            boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(),
                    shlEcxValue = reg2_nef_SHL_reg0(ecxValue),
                    shlEcxCount = reg1_nef_SHL_reg1(ecxShiftCount)),
                    shlEaxValue = reg2_nef_SHL_reg0(eaxValue),
                    shlEaxCount = reg1_nef_SHL_reg1(eaxShiftCount));
            boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ediSum, secondValue, reg2_nef_ADD_reg0(ediLoaded));
            boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
            boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlEcxValue, shlEcxCount), shlEaxValue, shlEaxCount);
            addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = committedEdi;
            processor.ebx = shiftedEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            // 45 is the jump's start offset, which is the end of the one-byte OUT.
            processor.eip += 45;
            processor.handleProtectedModeException(e);
            return 15;
        }
        
        int shlEcxValue;
        int shlEcxCount;
        int shlEaxValue;
        int shlEaxCount;
        // The normal path uses the same flag chains as the fault path after the OUT, because an
        // x86 JMP writes no flags.
        boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(),
                shlEcxValue = reg2_nef_SHL_reg0(ecxValue),
                shlEcxCount = reg1_nef_SHL_reg1(ecxShiftCount)),
                shlEaxValue = reg2_nef_SHL_reg0(eaxValue),
                shlEaxCount = reg1_nef_SHL_reg1(eaxShiftCount));
        boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
        // Auxiliary carry again comes from the ADD of the second loaded value into EDI, using the
        // saved sum and the EDI value before the add.
        boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ediSum, secondValue, reg2_nef_ADD_reg0(ediLoaded));
        boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
        boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEcx), shiftedEcx, shlEcxCount), shiftedEax, shlEaxCount);
        boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlEcxValue, shlEcxCount), shlEaxValue, shlEaxCount);
        addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP takes the jump target rather than an increment, and the register fields are written
        // only now, at the single normal exit.
        processor.eip = newEip;
        processor.edi = edi;
        processor.ebx = shiftedEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        processor.eax = newEax;
        return 15;
    }
    
    /**
     * The class declares no fields, so all work goes through the Processor passed to execute.
     */
    public FAST_PM__1067919717()
    {
    }
    
    /**
     * The block is 47 bytes long, which is the last entry of getPositions and the length used to
     * compute nextEip in execute.
     */
    public int getX86Length()
    {
        return 47;
    }
    
    /**
     * The block holds 15 instructions, which equals the number of distinct values in getPositions
     * and the value execute returns.
     */
    public int getX86Count()
    {
        return 15;
    }
    
    /**
     * Returns a fixed array of 77 microcode entries, the same length as the array from
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        return (new int[] { 5, 312, 340, 3, 0, 79, 206, 0, 208, 271, 20, 206, 202, 208, 26, 3, 80, 206, 216, 14, 229, -32020, 169, 200, 0, 199, 205, 199, 26, 1, 96, 200, 210, 208, 222, 20, 206, 202, 208, 14, 229, -3768, 215, 20, 206, 202, 0, 203, 168, 1, 57, 205, 191, 203, 26, 1, 80, 205, 216, 255, 3, 155, 152, 92, 80, 155, 216, 255, 965, 209, 38, 73, 103, 2, 8, 77, 70 });
    }
    
    /**
     * Gives one byte offset per microcode entry, in non-decreasing order. Each distinct value (4,
     * 6, 9, 15, 17, 19, 21, 27, 30, 32, 37, 39, 44, 45, 47) is where one x86 instruction ends. The
     * EIP increments of 9, 21, 44 and 45 in execute's fault paths are the ends of the instructions
     * just before each faulting one.
     */
    public int[] getPositions()
    {
        return (new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15, 15, 15, 17, 17, 19, 19, 19, 19, 19, 19, 21, 21, 21, 21, 21, 27, 27, 27, 27, 27, 27, 27, 27, 27, 30, 30, 30, 30, 30, 30, 32, 32, 32, 32, 32, 32, 37, 37, 37, 39, 39, 39, 39, 39, 44, 44, 44, 45, 45, 45, 47, 47, 47, 47 });
    }
}
